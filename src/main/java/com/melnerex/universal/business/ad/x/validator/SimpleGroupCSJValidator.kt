/*
 * Validator that asks the AdStore for TTFeedAd entries, passing 1, and keeps only the entries the
 * filter lambda accepts.
 */
package com.melnerex.universal.business.ad.x.validator

import com.bytedance.sdk.openadsdk.TTFeedAd
import com.melnerex.universal.business.ad.x.core.AdStore
import com.melnerex.universal.business.ad.x.core.Validator

object SimpleGroupCSJValidator: Validator {

    override fun validate(store: AdStore): List<Any> {
        // The first lambda argument is ignored, so acceptance rests only on the ad's imageMode.
        return store.get(TTFeedAd::class.java, 1) { _, item ->
            // group image mode
            return@get item.ad.imageMode == 4
        }
    }
}
