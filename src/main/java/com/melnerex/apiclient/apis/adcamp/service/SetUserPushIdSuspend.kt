package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.SetUserPushIdReq

/**
 * Runs the call synchronously on the calling thread; a non-2xx response has a null body, so the !!
 * throws.
 */
suspend fun AccountApi.SetUserPushIdSuspend(req: SetUserPushIdReq): BaseRsp<Any>{

    val call = accountService.setUserPushId(req)
    return call.execute().body()!!
}
