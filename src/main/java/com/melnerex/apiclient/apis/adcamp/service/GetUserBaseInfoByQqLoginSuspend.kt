package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.QqGetUserBaseInfoReq
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs on the IO dispatcher; a missing body makes the !! throw.
 */
suspend fun AccountApi.GetUserBaseInfoByQqLoginSuspend(req: QqGetUserBaseInfoReq): Any{

    val call = accountService.getUserBaseInfoByQqLogin(req)
    return withContext(Dispatchers.IO) { call.execute().body()!! }
}
