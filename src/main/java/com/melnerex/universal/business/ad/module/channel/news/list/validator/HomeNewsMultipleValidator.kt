/*
 * Asks the ad store for TTFeedAd entries, passing 1 and a filter on image mode 4, and returns
 * whatever comes back.
 */
package com.melnerex.universal.business.ad.module.channel.news.list.validator

import com.bytedance.sdk.openadsdk.TTFeedAd
import com.melnerex.universal.business.ad.x.core.AdStore
import com.melnerex.universal.business.ad.x.core.Validator

class HomeNewsMultipleValidator : Validator {

    /**
     * This counter is public and never reset here. It rises by one per non-empty result and is
     * shared by all users of the lazy DEFAULT instance.
     */
    var csjCount = 0

    companion object {
        val DEFAULT: HomeNewsMultipleValidator by lazy {
            HomeNewsMultipleValidator()
        }
    }

    override fun validate(store: AdStore): List<Any> {

        return getCsjAd(store)
    }



    private fun getCsjAd(store: AdStore): List<Any> {

        val list = store.get(TTFeedAd::class.java, 1) { _, item ->
            item.ad.imageMode == 4
        }

        if (list.isNotEmpty()) {
            csjCount++
        }

        return list
    }


}
