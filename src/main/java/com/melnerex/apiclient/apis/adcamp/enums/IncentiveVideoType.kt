package com.melnerex.apiclient.apis.adcamp.enums

/**
 * Two incentive video kinds, each with a value string equal to its name.
 */
enum class IncentiveVideoType(val value: String) {
    Pangolin("Pangolin"),
    Mintegral("Mintegral"),
}
