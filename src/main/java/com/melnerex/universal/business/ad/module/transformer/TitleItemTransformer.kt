/*
 * Turns ad data into a single divider row carrying the constructor title. The title is wrapped
 * with a TitleDividerItem; the ad contents themselves are not rendered.
 */
package com.melnerex.universal.business.ad.module.transformer

import com.melnerex.universal.business.ad.x.core.AdItemTransformer
import com.melnerex.universal.recyclerview.item.base.BaseItem
import com.melnerex.universal.recyclerview.item.base.BaseItemWrapper

/**
 * 广告分隔模型的转换器
 */
class TitleItemTransformer(private val title: String, private val force: Boolean = true) : AdItemTransformer {
    override fun toItem(data: List<Any>): List<BaseItem> {
        // Only a non-forced transformer drops the title when no ads arrived. A forced one (the
        // default) emits it even for an empty list.
        if (!force && data.isEmpty()) {
            return emptyList()
        }

        return listOf(BaseItemWrapper.wrap(title, TitleDividerItem()))
    }
}
