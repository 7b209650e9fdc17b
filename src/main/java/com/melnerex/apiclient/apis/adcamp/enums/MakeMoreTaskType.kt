package com.melnerex.apiclient.apis.adcamp.enums

/**
 * Six task kinds, including UnKnown, each carrying a value string identical to its name.
 */
enum class MakeMoreTaskType(val value: String) {
    UnKnown("UnKnown"),
    News("News"),
    Novle("Novle"),
    AD("AD"),
    Vedio("Vedio"),
    IncentiveVedio("IncentiveVedio"),
}
