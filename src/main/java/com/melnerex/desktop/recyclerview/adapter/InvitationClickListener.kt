/*
 * Singleton click handler for every invitation-task row: each accepted click passes
 * today_task_invitation to mock, then posts invited_to_earn on the changeRadio channel.
 */
package com.melnerex.desktop.recyclerview.adapter

import android.view.View
import com.melnerex.universal.aspect.annotations.Debounce
import com.melnerex.universal.bus.LiveEventBus
import com.melnerex.universal.extentions.mock

object InvitationClickListener : View.OnClickListener {
    @Debounce(800L)
    override fun onClick(v: View?) {
        mock("today_task_invitation")
        LiveEventBus.get().with("changeRadio", String::class.java).post("invited_to_earn")
    }
}
