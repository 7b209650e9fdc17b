/*
 * Stores a successful invitation rank list response in UserManager, stamped with the current time,
 * and then passes it to the success callback; failures are ignored.
 */
package com.melnerex.desktop.data

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.GetInvitationRankListRsp
import java.util.Date

internal class InvitationRankListHandler(
    private val success: (GetInvitationRankListRsp) -> Unit
) : (BaseRsp<GetInvitationRankListRsp>) -> Unit {
    override fun invoke(it: BaseRsp<GetInvitationRankListRsp>) {
        if (it.isSuccess) {
            UserManager.instance.setInvitationRankCache(
                UserManager.InvitationRankCache(it.busParam as GetInvitationRankListRsp, Date())
            )
            // The callback gets the value read back from the cache, so the !! throws if that read
            // returns null.
            val cache = UserManager.instance.getInvitationRankCache()
            success(cache!!.rsp)
        }
    }
}
