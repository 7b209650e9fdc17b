/*
 * Carries the page size and page number for a paged request of the scratch reward log.
 */
package com.melnerex.apiclient.apis.adcamp.models

data class ScratchTicketRewardLogReq(
    val pageSize: Int,
    val pageNum: Int
)
