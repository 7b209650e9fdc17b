/*
 * Holds a Long userId with a Double prizeMoney; neither may be null.
 */
package com.melnerex.apiclient.apis.adcamp.models

data class GetBrowseStrategyPrizeRsp(
    val userId:Long,
    val prizeMoney:Double
)
