package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.WechatGetUserBaseInfoReq

/**
 * Runs synchronously on the calling thread; a missing body makes the !! throw.
 */
suspend fun AccountApi.GetUserBaseInfoByWeChatLoginSuspend(req: WechatGetUserBaseInfoReq): Any{

    val call = accountService.getUserBaseInfoByWeChatLogin(req)
    return call.execute().body()!!
}
