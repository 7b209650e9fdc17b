package com.melnerex.apiclient.apis.adcamp.models

/**
 * One ad key with its list of key-value pairs; the key may be null.
 */
data class ThirdAdsDTO(
    val ThirdAdsKey: String?,
    val ThirdAdsValue: List<com.melnerex.apiclient.apis.adcamp.models.PairDTO>
)
