/*
 * Validator that asks the AdStore for TTFeedAd entries, passing 1, with a filter that accepts an
 * ad only when its imageMode is 3 or 5.
 */
package com.melnerex.universal.business.ad.x.validator

import com.bytedance.sdk.openadsdk.TTFeedAd
import com.melnerex.universal.business.ad.x.core.AdStore
import com.melnerex.universal.business.ad.x.core.Validator

object SimpleSingleCSJValidator: Validator {

    override fun validate(store: AdStore): List<Any> {
        // Any imageMode other than those two values is rejected, and the first lambda argument is
        // ignored.
        return store.get(TTFeedAd::class.java, 1) { _, item ->
            val ad = item.ad
            // large image or video mode
            return@get ad.imageMode == 3 ||
               ad.imageMode == 5
        }
    }
}
