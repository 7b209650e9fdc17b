/*
 * Stores a successful apprentice rank list response in UserManager, stamped with the current time,
 * and then passes it to the success callback; unsuccessful responses are ignored.
 */
package com.melnerex.desktop.data

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.GetMyApprenticeRankListRsp
import java.util.Date

internal class ApprenticeRankListHandler(
    private val success: (GetMyApprenticeRankListRsp) -> Unit
) : (BaseRsp<GetMyApprenticeRankListRsp>) -> Unit {
    override fun invoke(it: BaseRsp<GetMyApprenticeRankListRsp>) {
        if (it.isSuccess) {
            UserManager.instance.setApprenticeRankCache(
                UserManager.ApprenticeRankCache(it.busParam as GetMyApprenticeRankListRsp, Date())
            )
            // The callback gets the value read back from the cache, so the !! throws if that read
            // returns null.
            val cache = UserManager.instance.getApprenticeRankCache()
            success(cache!!.rsp)
        }
    }
}
