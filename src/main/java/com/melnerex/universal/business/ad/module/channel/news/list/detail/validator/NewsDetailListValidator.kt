/*
 * Asks the shared ad store for one TTFeedAd under the code id read from csj_news_list_1_codeid and
 * returns the store's list unchanged; DEFAULT gives one lazily built instance to share.
 */
package com.melnerex.universal.business.ad.module.channel.news.list.detail.validator

import com.bytedance.sdk.openadsdk.TTFeedAd
import com.melnerex.universal.R
import com.melnerex.universal.business.ad.x.core.AdStore
import com.melnerex.universal.business.ad.x.core.Validator
import com.melnerex.universal.extentions.getString

/**
 * 新闻列表位置1的csj广告，取1个
 */
class NewsDetailListValidator : Validator {

    override fun validate(store: AdStore): List<Any> {
        return store.get(
            TTFeedAd::class.java,
            getString(R.string.csj_news_list_1_codeid),
            1
        )
    }

    companion object {

        val DEFAULT: NewsDetailListValidator by lazy { NewsDetailListValidator() }

    }

}
