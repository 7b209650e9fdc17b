/*
 * Holds a global, mutable on/off flag that stays false until a caller sets kjOn.
 */
package com.melnerex.universal.business.ad.x

/**
 * 广告设置
 */
object AdSetting {
    /**
     * Kj 广告开关
     */
    var kjOn: Boolean = false

    fun isKjOn() = kjOn
}
