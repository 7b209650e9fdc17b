package com.melnerex.apiclient.apis.adcamp.enums

/**
 * Two award units, with value strings matching the constant names, case included.
 */
enum class InviteShareAwardUnit(val value: String) {
    Rmb("Rmb"),
    Gold("Gold"),
}
