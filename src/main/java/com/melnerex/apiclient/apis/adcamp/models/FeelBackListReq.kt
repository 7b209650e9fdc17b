/*
 * Carries the page size and page number for a FeelBack list request.
 */
package com.melnerex.apiclient.apis.adcamp.models

data class FeelBackListReq(
    val pageSize: Int,
    val pageNum: Int,
)
