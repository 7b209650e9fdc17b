/*
 * Singleton click handler for the read-news and read-article rows: a click calls mock, then posts
 * news on the changeRadio bus channel.
 */
package com.melnerex.desktop.recyclerview.adapter

import android.view.View
import com.melnerex.universal.aspect.annotations.Debounce
import com.melnerex.universal.bus.LiveEventBus
import com.melnerex.universal.extentions.mock

object NewsClickListener : View.OnClickListener {
    @Debounce(800L)
    override fun onClick(v: View?) {
        mock("today_task_read_news")
        LiveEventBus.get().with("changeRadio", String::class.java).post("news")
    }
}
