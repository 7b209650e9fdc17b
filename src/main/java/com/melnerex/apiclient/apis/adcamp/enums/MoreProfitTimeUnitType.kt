package com.melnerex.apiclient.apis.adcamp.enums

/**
 * Three time units, with value strings identical to their constant names.
 */
enum class MoreProfitTimeUnitType(val value: String) {
    Second("Second"),
    Minitue("Minitue"),
    Hour("Hour"),
}
