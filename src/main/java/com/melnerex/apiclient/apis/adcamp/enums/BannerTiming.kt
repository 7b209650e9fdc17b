/*
 * Whether a banner is shown at any time or only within a window.
 */
package com.melnerex.apiclient.apis.adcamp.enums

enum class BannerTiming(val value: String) {
    NotTiming("NotTiming"),//不定时（即不限定时间段）
    Timing("Timing")//定时显示的(即需要限制显示和关闭的时间段)
}
