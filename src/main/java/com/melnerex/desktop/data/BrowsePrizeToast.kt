/*
 * Singleton handler that, on a successful browse-guide prize response, shows a toast with the
 * prize amount as an integer followed by the coin name string resource.
 */
package com.melnerex.desktop.data

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.GetBrowseStrategyPrizeRsp
import com.melnerex.desktop.R
import com.melnerex.universal.extentions.getString
import com.melnerex.universal.extentions.toast

object BrowsePrizeToast : ((BaseRsp<GetBrowseStrategyPrizeRsp>) -> Unit) {
    override fun invoke(it: BaseRsp<GetBrowseStrategyPrizeRsp>) {
        if (it.isSuccess) {
            toast("浏览赚钱指南奖励" + it.busParam!!.prizeMoney.toInt() + getString(R.string.coin_name))
        }
    }
}
