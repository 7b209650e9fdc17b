/*
 * Callback for the newbie-task completion check: while the newbie reward is unclaimed it opens
 * NewbieTaskDialog with three progress flags, otherwise it records the current time through the
 * adapter the listener holds.
 */
package com.melnerex.desktop.recyclerview.adapter

import com.melnerex.apiclient.apis.adcamp.models.CheckNewbieTaskCompletedRsp
import com.melnerex.desktop.utils.NewbieTaskDialog

class NewbieCheckCallback(private val clickListener: NewbieClickListener) : (CheckNewbieTaskCompletedRsp) -> Unit {
    override fun invoke(it: CheckNewbieTaskCompletedRsp) {
        // 没有领取新人奖励
        if (!it.isReceiveNewbieTaskReward) {
            NewbieTaskDialog.show(it.isOpenBox, it.isWatchVideoCompleted, it.isBrowseReward)
        } else clickListener.adapter.saveNewbieRewardTime(System.currentTimeMillis())
    }

}
