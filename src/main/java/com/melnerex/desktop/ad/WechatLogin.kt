/*
 * Signs the user in through ShareSDK's Wechat platform and reports the resulting user id. login
 * shows a loading dialog on the top activity and asks ShareUtils to authorize Wechat.
 * WechatLoginListener then passes the platform's stored userID and token to
 * UserManager.loginWithWeChat. The one loading dialog is shared by all calls, and every outcome
 * ends by cancelling it.
 */
package com.melnerex.desktop.ad

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.wechat.friends.Wechat
import com.melnerex.desktop.data.UserManager
import com.melnerex.desktop.utils.ShareUtils
import com.melnerex.universal.extentions.toast
import com.melnerex.universal.manager.ActivityStackManager
import com.melnerex.universal.widget.LoadDialogView

object WechatLogin {

    private val loadingDialog = LoadDialogView()

    fun login(callback: (uid: Long) -> Unit) {
        // Throws if no activity is on the stack.
        val activity = ActivityStackManager.getTopActivity()!!
        loadingDialog.show(activity)
        ShareUtils.sharePlatformByName(Wechat.NAME, WechatLoginListener(callback))
    }

    class WechatLoginListener(private val callback: (uid: Long) -> Unit) : PlatformActionListener {
        override fun onComplete(platform: Platform?, i: Int, hashMap: HashMap<String, Any?>?) {
            // The callback runs only when loginWithWeChat reports success and the stored user id
            // is non-zero. A zero id closes the loader without calling back.
            UserManager.instance.loginWithWeChat(platform!!.db["userID"], platform.db.token, "") {
                if (it) {
                    loadingDialog.cancel()
                    val uid = UserManager.instance.getUserId()
                    if(uid != 0L)
                        callback(uid)
                } else {
                    toast("用户ID获取失败，请重新登录")
                    // After a failed login the session is cleared, and the loader closes only once
                    // the global setting has been refreshed.
                    UserManager.instance.clearSession()
                    UserManager.instance.refreshAppGlobalSetting {
                        loadingDialog.cancel()
                    }
                }
            }
        }

        /**
         * A user cancel only closes the loader and leaves the session untouched.
         */
        override fun onCancel(platform: Platform?, i: Int) {
            toast("用户ID获取失败，请重新登录")
            loadingDialog.cancel()
        }

        override fun onError(platform: Platform?, i: Int, throwable: Throwable?) {
            toast("用户ID获取失败，请重新登录")
            UserManager.instance.clearSession()
            UserManager.instance.refreshAppGlobalSetting {
                loadingDialog.cancel()
            }
        }
    }

}
