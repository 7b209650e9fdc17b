package com.melnerex.apiclient.apis.adcamp.enums

/**
 * All covers both the ZX and SZ kinds.
 */
enum class AppInfoType(val value: String) {
    All("All"),//全部：中转+直转
    ZX("ZX"),//中转
    SZ("SZ")//直转
}
