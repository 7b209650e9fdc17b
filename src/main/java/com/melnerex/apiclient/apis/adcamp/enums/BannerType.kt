/*
 * Banner kinds: carousel, open screen or center banner; values equal names.
 */
package com.melnerex.apiclient.apis.adcamp.enums

/**
 * Banner 种类
 */
//轮播图,开屏,banner
enum class BannerType(val value: String) {
    Banner("Banner"),
    OpenScreen("OpenScreen"),
    CenterBanner("CenterBanner")
}
