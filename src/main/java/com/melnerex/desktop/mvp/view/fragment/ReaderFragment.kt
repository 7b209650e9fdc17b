/*
 * Hosts one YmWebView reader that opens on the book store. onCreate passes the title bar colors
 * and the user id to YmConfig. onCreateView builds the web view once and reuses it, and it
 * refreshes the page when a "refresh_current" event arrives. onDestroy drops the web view.
 */
package com.melnerex.desktop.mvp.view.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.fenneLin.views.YmConfig
import com.fenneLin.views.YmWebView
import com.melnerex.desktop.data.UserManager
import com.melnerex.universal.base.BaseFragment
import com.melnerex.universal.bus.LiveEventBus
import com.melnerex.universal.extentions.registerLocalBroadcast

class ReaderFragment : BaseFragment() {
    private var webView: YmWebView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        YmConfig.setTitleBarColors(Color.WHITE, Color.BLACK)
        // A zero id means no user yet, so the id is set only after the "login_refresh_home"
        // broadcast has refreshed the user info.
        if (UserManager.instance.getUserId() == 0L) {
            registerLocalBroadcast("login_refresh_home") {
                UserManager.instance.refreshUserBaseInfo(false) {
                    YmConfig.setOutUserId(UserManager.instance.getUserId().toString())
                }
            }
        } else {
            YmConfig.setOutUserId(UserManager.instance.getUserId().toString())
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The view is built once and reused, so the book store opens only on first creation.
        if (webView == null) {
            webView = YmWebView(activity)
            webView!!.disableSwiperTouch()
            //直接显示tab书城
            webView!!.openBookStore()
        }
        // Null events are ignored, and a refresh happens only for true while the fragment is
        // visible.
        LiveEventBus.get().with("refresh_current", Boolean::class.javaObjectType).observe(this, Observer {
            it ?: return@Observer
            if (it && isSupportVisible) {
                webView!!.refresh()
            }
        })
        return webView!!
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the field makes the next onCreateView build a fresh web view.
        webView = null
    }


}
