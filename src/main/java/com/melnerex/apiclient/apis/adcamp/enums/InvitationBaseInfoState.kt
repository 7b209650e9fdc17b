package com.melnerex.apiclient.apis.adcamp.enums

/**
 * Has the same three states and value strings as InvitationShareState, but is a separate type that
 * never converts to it implicitly.
 */
enum class InvitationBaseInfoState(val value: String) {
    Normal("Normal"),
    Deleted("Deleted"),
    Closed("Closed"),
}
