/*
 * Turns exactly one TTFeedAd into a single item wrapped with VideoDetailAdItem. Empty input, more
 * than one ad, or one ad of any other type gives an empty list.
 */
package com.melnerex.universal.business.ad.x.transformer

import com.bytedance.sdk.openadsdk.TTFeedAd
import com.melnerex.universal.business.ad.x.core.AdItemTransformer
import com.melnerex.universal.business.item.VideoDetailAdItem
import com.melnerex.universal.recyclerview.item.base.BaseItem
import com.melnerex.universal.recyclerview.item.base.BaseItemWrapper

object SimpleRightImageItemTransformer: AdItemTransformer {

    override fun toItem(data: List<Any>): List<BaseItem> {
        if (data.isEmpty()) {
            return listOf()
        }
        if (data.size == 1) {
            val ad = data[0]
            if (ad is TTFeedAd) {
                return listOf(BaseItemWrapper.wrap(ad, VideoDetailAdItem()))
            }
        }
        return emptyList()
    }
}
