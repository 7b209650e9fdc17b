/*
 * Wraps a single ad of either SDK type, TTNativeExpressAd or ModelAdResponse, in a
 * NewsCommonExpressAdItem built with this transformer's type. Any other input shape yields an
 * empty list.
 */
package com.melnerex.universal.business.ad.module.transformer

import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.kaijia.adsdk.bean.ModelAdResponse
import com.melnerex.universal.business.ad.x.core.AdItemTransformer
import com.melnerex.universal.business.item.NewsCommonExpressAdItem
import com.melnerex.universal.recyclerview.item.base.BaseItem
import com.melnerex.universal.recyclerview.item.base.BaseItemWrapper

class NewsCommonTransformer(val type: Int = 1) : AdItemTransformer {
    override fun toItem(data: List<Any>): List<BaseItem> {
        // Both branches build the same wrapper, so NewsCommonExpressAdItem receives the raw ad of
        // either type together with type.
        if (data.size == 1) {
            if (data[0] is TTNativeExpressAd) {
                return mutableListOf(
                    BaseItemWrapper.wrap(data[0], NewsCommonExpressAdItem(type))
                )
            } else if (data[0] is ModelAdResponse) {
                return mutableListOf(
                    BaseItemWrapper.wrap(data[0], NewsCommonExpressAdItem(type))
                )
            }
        }
        return emptyList()
    }
}
