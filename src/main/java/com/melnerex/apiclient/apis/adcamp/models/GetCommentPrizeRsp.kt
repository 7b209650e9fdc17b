/*
 * Mirrors GetBrowseStrategyPrizeRsp's fields, yet instances of the two never compare equal.
 */
package com.melnerex.apiclient.apis.adcamp.models

data class GetCommentPrizeRsp(
    val userId:Long,
    val prizeMoney:Double
)
