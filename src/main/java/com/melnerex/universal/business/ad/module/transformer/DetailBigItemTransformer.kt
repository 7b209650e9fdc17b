/*
 * Wraps a lone TTFeedAd in a NewsDetailBigAdItem. A list of any other size, or a single element of
 * another type, gives an empty list.
 */
package com.melnerex.universal.business.ad.module.transformer

import com.bytedance.sdk.openadsdk.TTFeedAd
import com.melnerex.universal.business.ad.x.core.AdItemTransformer
import com.melnerex.universal.business.item.NewsDetailBigAdItem
import com.melnerex.universal.recyclerview.item.base.BaseItem
import com.melnerex.universal.recyclerview.item.base.BaseItemWrapper

class DetailBigItemTransformer : AdItemTransformer {
    override fun toItem(data: List<Any>): List<BaseItem> {

        // With two or more ads, the whole list is dropped rather than partly used.
        if (data.size == 1) {
            if (data[0] is TTFeedAd) {
                return mutableListOf(
                    BaseItemWrapper.wrap(data[0], NewsDetailBigAdItem())
                )
            }
        }
        return emptyList()
    }
}
