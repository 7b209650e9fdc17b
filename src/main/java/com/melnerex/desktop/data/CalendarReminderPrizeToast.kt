/*
 * On a successful calendar reminder prize response, shows a toast with the prize amount and the
 * coin name, then posts true on the login_refresh_task_center bus channel.
 */
package com.melnerex.desktop.data

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.GetOpenCalendarReminderPrizeRsp
import com.melnerex.desktop.R
import com.melnerex.universal.bus.LiveEventBus
import com.melnerex.universal.extentions.getString
import com.melnerex.universal.extentions.toast

object CalendarReminderPrizeToast : (BaseRsp<GetOpenCalendarReminderPrizeRsp>) -> Unit {
    override fun invoke(it: BaseRsp<GetOpenCalendarReminderPrizeRsp>) {
        if (it.isSuccess) {
            // The payload is assumed non-null on success; a null busParam throws here, before the
            // toast or the post.
            val bus = it.busParam!!
            toast("开启日历通知奖励${bus.prizeMoney.toInt()}${getString(R.string.coin_name)}")
            LiveEventBus.get().with("login_refresh_task_center", Boolean::class.javaObjectType)
                .post(true)
        }
    }
}
