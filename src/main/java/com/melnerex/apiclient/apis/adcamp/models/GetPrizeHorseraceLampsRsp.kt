/*
 * Response data holder wrapping a single list of prize marquee strings.
 */
package com.melnerex.apiclient.apis.adcamp.models

data class GetPrizeHorseraceLampsRsp(
    val prizeMarquee: List<String>,
)
