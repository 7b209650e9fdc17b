package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.WechatGetUserBaseInfoReq
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs on the IO dispatcher; a missing body makes the !! throw.
 */
suspend fun AccountApi.GetUserBaseInfoByWeChatLoginSuspend(req: WechatGetUserBaseInfoReq): Any{

    val call = accountService.getUserBaseInfoByWeChatLogin(req)
    return withContext(Dispatchers.IO) { call.execute().body()!! }
}
