/*
 * Channel info states, normal or deleted, with values equal to names.
 */
package com.melnerex.apiclient.apis.adcamp.enums

enum class ChannelInfoState(val value: String) {
    Normal("Normal"),
    Deleted("Deleted")
}
