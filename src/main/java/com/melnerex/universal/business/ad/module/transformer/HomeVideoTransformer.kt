/*
 * Converts exactly one TTFeedAd into a single VideoAdItem row and returns an empty list for
 * anything else. DEFAULT is a lazily created shared instance. Sharing it works because the
 * transformer holds no state.
 */
package com.melnerex.universal.business.ad.module.transformer

import com.bytedance.sdk.openadsdk.TTFeedAd
import com.melnerex.universal.business.ad.x.core.AdItemTransformer
import com.melnerex.universal.business.item.VideoAdItem
import com.melnerex.universal.recyclerview.item.base.BaseItem
import com.melnerex.universal.recyclerview.item.base.BaseItemWrapper

class HomeVideoTransformer : AdItemTransformer {

    companion object {
        val DEFAULT by lazy { HomeVideoTransformer() }
    }
    override fun toItem(data: List<Any>): List<BaseItem> {
        if (data.size == 1) {
            if (data[0] is TTFeedAd) {
                return mutableListOf(
                    BaseItemWrapper.wrap(data[0], VideoAdItem())
                )
            }
        }

        return emptyList()
    }
}
