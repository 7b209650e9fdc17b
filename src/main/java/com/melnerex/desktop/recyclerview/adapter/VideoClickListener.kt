package com.melnerex.desktop.recyclerview.adapter

import android.view.View
import com.melnerex.universal.aspect.annotations.Debounce
import com.melnerex.universal.bus.LiveEventBus
import com.melnerex.universal.extentions.mock

/**
 * A single shared instance serves every video row, and clicks within 800 ms are debounced.
 */
object VideoClickListener : View.OnClickListener {
    @Debounce(800L)
    override fun onClick(v: View?) {
        mock("today_task_watch_video")
        // Posts "draralio" on the "changeRadio" channel so a listener can switch to the video tab.
        LiveEventBus.get().with("changeRadio", String::class.java).post("draralio")
    }
}
