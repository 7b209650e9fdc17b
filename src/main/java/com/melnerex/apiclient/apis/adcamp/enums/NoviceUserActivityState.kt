package com.melnerex.apiclient.apis.adcamp.enums

/**
 * Two activity states, whose value strings match their constant names exactly.
 */
enum class NoviceUserActivityState(val value: String) {
    Normal("Normal"), //正常
    Closed("Closed"), //关闭
}
