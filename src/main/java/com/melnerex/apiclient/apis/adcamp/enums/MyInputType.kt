package com.melnerex.apiclient.apis.adcamp.enums

/**
 * Five input kinds, each with a value string equal to its name.
 */
enum class MyInputType(val value: String) {
    Text("Text"),
    Date("Date"),
    Select("Select"),
    Check("Check"),
    Radio("Radio"),
}
