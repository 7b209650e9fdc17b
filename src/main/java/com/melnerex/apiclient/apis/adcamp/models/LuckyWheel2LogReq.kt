/*
 * Immutable paging parameters: page size and page number, both plain Int values.
 */
package com.melnerex.apiclient.apis.adcamp.models

data class LuckyWheel2LogReq(
    val pageSize: Int,
    val pageNum: Int
)
