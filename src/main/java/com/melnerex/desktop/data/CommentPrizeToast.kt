/*
 * Singleton handler that shows a toast with the review reward amount, as an integer, and the coin
 * name, but only for a successful prize response.
 */
package com.melnerex.desktop.data

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.GetCommentPrizeRsp
import com.melnerex.desktop.R
import com.melnerex.universal.extentions.getString
import com.melnerex.universal.extentions.toast

object CommentPrizeToast : ((BaseRsp<GetCommentPrizeRsp>) -> Unit) {
    override fun invoke(it: BaseRsp<GetCommentPrizeRsp>) {
        if (it.isSuccess) {
            toast("评价奖励" + it.busParam!!.prizeMoney.toInt() + getString(R.string.coin_name))
        }
    }
}
