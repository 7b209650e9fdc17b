/*
 * Base activity that restyles the inherited title bar in after(), runs notdata() on "nonetwork"
 * bus events for subclasses that implement NotNetworkListener, and reports each resume and pause
 * to the analytics agent.
 */
package com.melnerex.universal.base

import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.umeng.analytics.MobclickAgent as EventLogger
import com.melnerex.universal.R
import com.melnerex.universal.bus.LiveEventBus

abstract class MyTitleBarActivity : BaseTitleBarActivity() {
    override fun setContentView(): Int {
        return 0
    }

    override fun after() {
        setThemeColor(android.R.color.white)
        title_system_bar.setBackgroundResource(R.color.colorPrimary)
        tv_title_content.setTextColor(ContextCompat.getColor(this, R.color.textcolor))
        iv_back_to.setImageResource(R.drawable.back_icon)
        var params = title_line.layoutParams
        // Layout params are in pixels, so the divider is one pixel tall.
        params.height = 1
        title_line.layoutParams = params
        title_line.setBackgroundColor(Color.parseColor("#515764"))
        title_line.alpha = 0.3f
        title_line.visibility = View.VISIBLE
        //无网络页面监听消息
        LiveEventBus.get().with("nonetwork", String::class.java).observe(this, Observer {
            // The string payload is ignored; only subclasses implementing NotNetworkListener
            // react.
            if (this is NotNetworkListener) {
                this.notdata()
            }
        })
    }

    /**
     * 统计事件初始化
     */
    override fun onResume() {
        super.onResume()
        // Each analytics onResume here is matched by an onPause call below, both made after the
        // super call.
        EventLogger.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        EventLogger.onPause(this)
    }
}
