package com.melnerex.apiclient.apis.adcamp.enums

/**
 * Two share locations, whose value strings repeat the constant names exactly.
 */
enum class InvitationShareLocation(val value: String) {
    InvitationShare("InvitationShare"),
    PoIncome("PoIncome"),
}
