/*
 * Turns the ads a validator handed over into list items, choosing by count and type. A single
 * TTFeedAd becomes a NewsAdItem and a single TTNativeExpressAd becomes an ExpressAdItem. Exactly
 * three ads become one NewsDetailThreeImageAdItem.
 */
package com.melnerex.universal.business.ad.x.transformer

import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.melnerex.universal.business.ad.x.core.AdItemTransformer
import com.melnerex.universal.business.item.ExpressAdItem
import com.melnerex.universal.business.item.NewsAdItem
import com.melnerex.universal.business.item.NewsDetailThreeImageAdItem
import com.melnerex.universal.recyclerview.item.base.BaseItem
import com.melnerex.universal.recyclerview.item.base.BaseItemWrapper

object SimpleBigItemTransformer: AdItemTransformer {

    override fun toItem(data: List<Any>): List<BaseItem> {
        if (data.isEmpty()) {
            return listOf()
        }
        if (data.size == 1) {
            val ad = data[0]
            if (ad is TTFeedAd) {
                return listOf(BaseItemWrapper.wrap(ad, NewsAdItem()))
            }
            if (ad is TTNativeExpressAd) {
                return listOf(BaseItemWrapper.wrap(ad, ExpressAdItem()))
            }
        } else
        if (data.size == 3) {
            // The whole list, not any one element, is the wrapped data, and the element types are
            // not checked here.
            return listOf(BaseItemWrapper.wrap(data as Any, NewsDetailThreeImageAdItem()))
        }
        // This is reached for a single ad of another type or for sizes 2 or above 3; for example,
        // four ads yield no item.
        return emptyList()
    }
}
