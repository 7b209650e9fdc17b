/*
 * Validator that asks the AdStore for TTFeedAd entries, passing 1 and no filter, and returns
 * whatever the store gives back unchanged.
 */
package com.melnerex.universal.business.ad.x.validator

import com.bytedance.sdk.openadsdk.TTFeedAd
import com.melnerex.universal.business.ad.x.core.AdStore
import com.melnerex.universal.business.ad.x.core.Validator

class SimpleCsjValidator: Validator {

    override fun validate(store: AdStore): List<Any> {
        return store.get(TTFeedAd::class.java, 1)
    }

    companion object {
        /**
         * Shared instance, built on first access; Kotlin's default lazy is synchronized, so
         * concurrent first reads get the same object.
         */
        val DEFAULT: SimpleCsjValidator by lazy { SimpleCsjValidator() }
    }
}
