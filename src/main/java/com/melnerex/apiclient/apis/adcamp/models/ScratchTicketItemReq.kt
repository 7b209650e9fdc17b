/*
 * Carries the page size and page number for a paged request of scratch-ticket items.
 */
package com.melnerex.apiclient.apis.adcamp.models

data class ScratchTicketItemReq(
    val pageSize: Int,
    val pageNum: Int
)
