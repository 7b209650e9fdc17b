/*
 * Runs the same store query as the multiple validator, but keeps only image modes 5 or 3. It is
 * open so a subclass can replace getCsjAd.
 */
package com.melnerex.universal.business.ad.module.channel.news.list.validator

import com.bytedance.sdk.openadsdk.TTFeedAd
import com.melnerex.universal.business.ad.x.core.AdStore
import com.melnerex.universal.business.ad.x.core.Validator

open class HomeNewsSingleValidator : Validator {

    /**
     * This counter is private and rises by one for each non-empty result. Since DEFAULT is a lazy
     * singleton, the count spans every caller that uses it.
     */
    private var csjCount = 0

    companion object {
        val DEFAULT: HomeNewsSingleValidator by lazy {
            HomeNewsSingleValidator()
        }
    }

    override fun validate(store: AdStore): List<Any> {

        return getCsjAd(store)

    }

    open fun getCsjAd(store: AdStore): List<Any> {
        val list = store.get(TTFeedAd::class.java, 1) { _, item ->
            item.ad.imageMode == 5 || item.ad.imageMode == 3
        }

        if (list.isNotEmpty()) {
            csjCount++
        }

        return list

    }

}
