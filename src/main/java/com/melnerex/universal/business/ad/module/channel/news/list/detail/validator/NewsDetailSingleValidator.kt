/*
 * Asks the ad store for one TTFeedAd whose image mode is 5 or 3 and counts how often such a
 * request succeeded. validate delegates to getCsjAd, which picks the code id, queries the store
 * with a filter and then updates csjCount.
 */
package com.melnerex.universal.business.ad.module.channel.news.list.detail.validator

import com.bytedance.sdk.openadsdk.TTFeedAd
import com.melnerex.universal.R
import com.melnerex.universal.business.ad.x.core.AdStore
import com.melnerex.universal.business.ad.x.core.Validator
import com.melnerex.universal.extentions.getString

/**
 * 只包含csj
 */
class NewsDetailSingleValidator : Validator {

    private fun getCsjAd(store: AdStore): List<Any> {
        var codeid = getString(R.string.csj_news_detail_list_1_codeid)
        // A blank detail-list id falls back to the news-list id.
        if (codeid.isBlank()) {
            codeid = getString(R.string.csj_news_list_1_codeid)
        }
        // 只接受图片模式为5或3的广告
        val result = store.get(
            TTFeedAd::class.java,
            codeid,
            1
        ) { _, it ->
            return@get it.ad.imageMode == 5
                    || it.ad.imageMode == 3
        }
        // The filter runs first, so an ad in another image mode gives an empty result and leaves
        // the count unchanged.
        if (result.isNotEmpty()) {
            csjCount += 1
        }
        return result
    }

    /**
     * Held per instance, so every use of DEFAULT adds to the same counter.
     */
    var csjCount = 0


    override fun validate(store: AdStore): List<Any> {
        return getCsjAd(store)
    }

    companion object {

        val DEFAULT: NewsDetailSingleValidator by lazy { NewsDetailSingleValidator() }

    }

}
