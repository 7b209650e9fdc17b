package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.QqGetUserBaseInfoReq

/**
 * Runs synchronously on the calling thread; a missing body makes the !! throw.
 */
suspend fun AccountApi.GetUserBaseInfoByQqLoginSuspend(req: QqGetUserBaseInfoReq): Any{

    val call = accountService.getUserBaseInfoByQqLogin(req)
    return call.execute().body()!!
}
