/*
 * Pairs a nullable ads key with its list of PairDTO values.
 */
package com.melnerex.apiclient.apis.adcamp.models

data class ThirdAdsDTO(
    val thirdAdsKey: String?,
    val thirdAdsValue: List<com.melnerex.apiclient.apis.adcamp.models.PairDTO>
)
