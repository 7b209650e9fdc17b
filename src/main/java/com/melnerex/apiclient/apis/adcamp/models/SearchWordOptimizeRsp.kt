/*
 * Holds the accumulated search count plus one claimed flag each for the five, ten and fifteen
 * prizes.
 */
package com.melnerex.apiclient.apis.adcamp.models

data class SearchWordOptimizeRsp(

    /**
     * 累加搜索量
     */
    val searchHistoryCount: Int,

    /**
     * 是否领取5次
     */
    val isFivePrizeGot: Boolean,

    /**
     * 是否领取10次
     */
    val isTenPrizeGot: Boolean,

    /**
     * 是否领取15次
     */
    val isFifteenPrizeGot: Boolean
)
