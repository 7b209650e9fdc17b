package com.melnerex.apiclient.apis.adcamp.enums

/**
 * Has the same three constants and values as InvitationBaseInfoState, kept as a separate type.
 */
enum class InvitationShareState(val value: String) {
    Normal("Normal"),
    Deleted("Deleted"),
    Closed("Closed"),
}
