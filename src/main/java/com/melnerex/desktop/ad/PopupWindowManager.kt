/*
 * Shows server-configured image popups and routes taps on them. showPopupWindow first checks the
 * user's newbie flag and a five-minute interval for each popup type, kept in an in-memory map,
 * then asks UserManager for the popup data. When that succeeds it stamps the time and builds the
 * dialog on the top activity. Tapping the image passes the popup's category and targets to
 * onPopupClicked, which opens a web page or a native screen.
 */
package com.melnerex.desktop.ad

import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.melnerex.apiclient.apis.adcamp.enums.PopupWindowShow
import com.melnerex.apiclient.apis.adcamp.enums.PopupWindowType
import com.melnerex.desktop.R
import com.melnerex.desktop.data.UserManager
import com.melnerex.universal.aspect.annotations.Debounce
import com.melnerex.universal.extentions.loge
import com.melnerex.universal.manager.ActivityStackManager

object PopupWindowManager {
    // 懒加载初始化弹窗记录映射表（单例唯一）
    @get:JvmName("lastShownTimes")
    private val lastShownTimes by lazy {
        // Every PopupWindowShow value starts at 0, so the first request of each type is never held
        // back by the interval. The map lives only in memory and starts over with the process.
        mutableMapOf<PopupWindowShow, Long>().apply {
            // 批量初始化所有弹窗类型的初始时间（0=未展示过）
            PopupWindowShow.values().forEach { put(it, 0L) }
        }
    }

    // 获取弹窗时间记录
    private fun getLastShownTimes(): MutableMap<PopupWindowShow, Long> {
        return lastShownTimes
    }

    /**
     * 显示弹窗广告（支持强制展示）
     * @param popupWindowShow 弹窗类型
     * @param force 是否强制展示（true=忽略间隔限制，false=按原逻辑）
     */
    fun showPopupWindow(popupWindowShow: PopupWindowShow, force: Boolean = false) {
        // 校验用户新手状态（为0时拦截所有弹窗）
        val userBaseInfo = UserManager.instance.getUserBaseInfo()!!
        // getUserBaseInfo must be non-null here or the !! throws. A value of 0 blocks every popup,
        // forced ones included.
        if (userBaseInfo.isNewbiePacket == 0) {
            return
        }

        val lastShownTime = getLastShownTimes()[popupWindowShow] ?: return
        val currentTime = System.currentTimeMillis()

        // 强制展示时跳过间隔判断
        if (!force && (currentTime - lastShownTime < 5 * 60 * 1000)) {
            return
        }

        // The time is stamped only after a successful response that has busParam. It is stamped
        // before imageUrl is checked, so a reply without an image still starts the five-minute
        // wait.
        UserManager.instance.fetchPopupWindow(popupWindowShow) { rspTStateResultData ->
            if (rspTStateResultData.isSuccess && rspTStateResultData.busParam != null) {
                // 记录本次展示时间
                getLastShownTimes()[popupWindowShow] = System.currentTimeMillis()

                rspTStateResultData.busParam?.apply {
                    imageUrl?.let {
                        // Needs an activity on the stack; the !! throws when getTopActivity
                        // returns null.
                        val context: Context = ActivityStackManager.getTopActivity()!!
                        displayPopupDialog(context, it, category, linkUrl, pathUrl, title)
                    }
                }
            }
        }
    }

    /**
     * 弹窗展示逻辑
     */
    private fun displayPopupDialog(
        context: Context,
        imageUrl: String,
        type: PopupWindowType?,
        linkUrl: String?,
        pathUrl: String?,
        title: String?
    ): Boolean {
        return try {
            val builder = AlertDialog.Builder(context, R.style.transparent_dialog)
            val dialog = builder.create()
            val view = LayoutInflater.from(context).inflate(R.layout.dialog_pop_window, null)
            // Outside taps don't dismiss the dialog, which leaves the delete icon as the on-screen
            // way to close it.
            dialog.setCanceledOnTouchOutside(false)
            dialog.setView(view)
            Glide.with(context)
                .asBitmap()
                .load(imageUrl)
                .into(view.findViewById<ImageView>(R.id.iv_pop_window_content))
            view.findViewById<ImageView>(R.id.iv_pop_window_content).setOnClickListener{
                onPopupClicked(type,linkUrl,pathUrl,title)
            }
            dialog.show()
            view.findViewById<ImageView>(R.id.iv_pop_window_delete).setOnClickListener{
                dialog.cancel()
            }
            true
        } catch (e: Exception) {
            // Any failure while building or showing the dialog is logged and reported as false
            // instead of being thrown.
            e.loge()
            false
        }
    }
    @Debounce(800)
    private fun onPopupClicked(
        type: PopupWindowType?,
        linkUrl: String?,
        pathUrl: String?,
        title: String?
    ) {
        // ProupH5 opens linkUrl with its title through the web view route; a null linkUrl does
        // nothing.
        if (type == PopupWindowType.ProupH5) {
            linkUrl?.let {
                ARouter.getInstance()
                    .build("/view/activity/tbs_general_web_view")
                    .withString("url", it)
                    .withString("title", title)
                    .navigation()
            }
        } else if (type == PopupWindowType.Native) {
            // Native popups match pathUrl against fixed names. A null or unmatched name opens
            // nothing, and so does FreeNovel.
            when (pathUrl) {
                "GameCenter" -> {
                    ARouter.getInstance()
                        .build("/view/activity/cm_game")
                        .navigation()
                }

                "CashWithdrawal" -> {
                    ARouter.getInstance()
                        .build("/view/activity/withdraw")
                        .navigation()
                }

                "InviteFriend" -> {
                    ARouter.getInstance()
                        .build("/view/activity/invited_to_earn")
                        .navigation()
                }

                "LuckWheelPage" -> {
                    ARouter.getInstance()
                        .build("/view/activity/lucky_wheel")
                        .navigation()
                }

                "HighPriceTask" -> {
                    // HighPriceTask goes through MokuGameLauncher, which may run the WeChat login
                    // first.
                    MokuGameLauncher.launchMokuGame(ActivityStackManager.getTopActivity()!!)
                }

                "FreeNovel" -> {
                    // 不做处理
                }
            }
        }
    }
}
