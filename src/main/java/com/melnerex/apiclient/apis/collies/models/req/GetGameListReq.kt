/*
 * Holds page, size and numeric type for a game list request.
 */
package com.melnerex.apiclient.apis.collies.models.req

data class GetGameListReq(
    val page: Int,
    val size:Int,
    val type:Int
)
