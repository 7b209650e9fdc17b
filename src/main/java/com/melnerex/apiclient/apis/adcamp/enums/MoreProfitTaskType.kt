package com.melnerex.apiclient.apis.adcamp.enums

/**
 * Only two constants, on and off. Their value strings are lowercase like the names, so case
 * matters for valueOf.
 */
enum class MoreProfitTaskType(val value: String) {
    on("on"),
    off("off"),
}
