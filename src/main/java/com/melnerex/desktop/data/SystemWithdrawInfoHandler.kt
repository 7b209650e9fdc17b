package com.melnerex.desktop.data

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.GetSystemWithdrawInfoRsp
import com.melnerex.apiclient.apis.adcamp.models.GetSystemWithdrawInfoItem

//系统提现信息
internal class SystemWithdrawInfoHandler(
    private val success: (List<GetSystemWithdrawInfoItem>) -> Unit
) : (BaseRsp<GetSystemWithdrawInfoRsp>) -> Unit {
    override fun invoke(it: BaseRsp<GetSystemWithdrawInfoRsp>) {
        if (it.isSuccess) {
            // Only the list is passed on; a success with no payload is ignored.
            it.busParam?.let { rsp -> success(rsp.list) }
        }
    }

}
