package com.melnerex.apiclient.apis.adcamp.models

/**
 * 信息搜索优化数量参数
 */
data class SearchWordOptimizeReq(
    /**
     * 搜索次数（累加）
     */
    val searchAddCount: Int
)
