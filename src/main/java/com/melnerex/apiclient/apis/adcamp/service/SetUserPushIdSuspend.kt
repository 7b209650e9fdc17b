package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.SetUserPushIdReq
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs the call on the IO dispatcher; a non-2xx response has a null body, so the !!
 * throws.
 */
suspend fun AccountApi.SetUserPushIdSuspend(req: SetUserPushIdReq): BaseRsp<Any>{

    val call = accountService.setUserPushId(req)
    return withContext(Dispatchers.IO) { call.execute().body()!! }
}
