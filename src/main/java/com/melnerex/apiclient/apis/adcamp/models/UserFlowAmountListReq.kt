/*
 * Pairs a page size with a page number as an immutable value for paging the flow amount list.
 */
package com.melnerex.apiclient.apis.adcamp.models

data class UserFlowAmountListReq(
    val pageSize: Int,
    val pageNum: Int,
)
