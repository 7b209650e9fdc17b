/*
 * Asks the ad store for three TTFeedAd items for a news detail list slot and counts how often a
 * request came back non-empty. validate only delegates to getCsjAd, which picks the code id,
 * queries the store and then updates csjCount.
 */
package com.melnerex.universal.business.ad.module.channel.news.list.detail.validator

import com.bytedance.sdk.openadsdk.TTFeedAd
import com.melnerex.universal.R
import com.melnerex.universal.business.ad.x.core.AdStore
import com.melnerex.universal.business.ad.x.core.Validator
import com.melnerex.universal.extentions.getString

/**
 * 包含csj
 */
class NewsDetailMultipleValidator : Validator {

    private fun getCsjAd(store: AdStore): List<Any> {
        var codeid = getString(R.string.csj_news_detail_list_1_codeid)
        // A blank detail-list id falls back to the news-list id, so an unset detail id still
        // produces a request.
        if (codeid.isBlank()) {
            codeid = getString(R.string.csj_news_list_1_codeid)
        }
        val result = store.get(
            TTFeedAd::class.java,
            codeid,
            3
        )
        // Counts calls that returned ads, not ads: three ads still add one.
        if (result.isNotEmpty()) {
            csjCount += 1
        }
        return result
    }

    /**
     * Held per instance, so calls through the shared DEFAULT add up in one counter that nothing
     * here resets.
     */
    var csjCount = 0


    override fun validate(store: AdStore): List<Any> {
        return getCsjAd(store)
    }

    companion object {

        val DEFAULT: NewsDetailMultipleValidator by lazy { NewsDetailMultipleValidator() }

    }

}
