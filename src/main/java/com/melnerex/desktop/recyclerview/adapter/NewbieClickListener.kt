/*
 * Click handler for the newbie-task row: it keeps the adapter, so the completion check's callback
 * can save the reward claim time there.
 */
package com.melnerex.desktop.recyclerview.adapter

import android.view.View
import com.melnerex.desktop.data.UserManager
import com.melnerex.universal.aspect.annotations.Debounce
import com.melnerex.universal.extentions.mock

class NewbieClickListener(val adapter: TodayTaskAdapter) : View.OnClickListener {
    @Debounce(800L)
    override fun onClick(v: View?) {
        mock("today_task_newbie")
        UserManager.instance.checkNewbieTaskCompleted(NewbieCheckCallback(this))
    }
}
