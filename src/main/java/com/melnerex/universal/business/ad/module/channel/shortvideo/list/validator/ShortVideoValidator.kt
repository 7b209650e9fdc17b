/*
 * Returns a single TTNativeExpressAd from the ad store to whoever asks for short-video ads,
 * through a shared lazily created DEFAULT instance. Subclasses can override getCsjAd to change the
 * lookup.
 */
package com.melnerex.universal.business.ad.module.channel.shortvideo.list.validator

import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.melnerex.universal.business.ad.x.core.AdStore
import com.melnerex.universal.business.ad.x.core.Validator

open class ShortVideoValidator : Validator {

    companion object {
        val DEFAULT by lazy { ShortVideoValidator() }
    }

    private var csjCount = 0

    override fun validate(store: AdStore): List<Any> {
        return getCsjAd(store)
    }

    open fun getCsjAd(store: AdStore): List<Any> {
        // The filter ignores both of its arguments and returns true, so this code rejects no
        // candidate.
        val ttadList = store.get(TTNativeExpressAd::class.java, 1) { _, _ ->
            true
        }
        if (ttadList.isNotEmpty()) {
            csjCount++
        }
        return ttadList
    }
}
