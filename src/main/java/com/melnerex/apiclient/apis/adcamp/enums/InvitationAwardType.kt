package com.melnerex.apiclient.apis.adcamp.enums

/**
 * Two award kinds, with value strings that match the constant names exactly.
 */
enum class InvitationAwardType( val value: String) {
    GrandTotal("GrandTotal"), // 累计
    Continuation("Continuation"), //持续
}
