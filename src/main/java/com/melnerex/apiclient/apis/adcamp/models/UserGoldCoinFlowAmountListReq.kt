/*
 * Pairs a page size with a page number, the same two Int fields as UserFlowAmountListReq.
 */
package com.melnerex.apiclient.apis.adcamp.models

data class UserGoldCoinFlowAmountListReq(
    val pageSize: Int,
    val pageNum: Int,
)
