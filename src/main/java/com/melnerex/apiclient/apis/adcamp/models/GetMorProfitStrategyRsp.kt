package com.melnerex.apiclient.apis.adcamp.models

/**
 *攻略
 * @param Contents 分享文章内容
 */
data class GetMorProfitStrategyRsp(
    val contents: String?
)
