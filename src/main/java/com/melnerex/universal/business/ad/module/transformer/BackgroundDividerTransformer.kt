/*
 * Turns any ad data into one gray spacer item whose height is size converted from dp to pixels.
 * With the default size of 0f, the divider has zero height.
 */
package com.melnerex.universal.business.ad.module.transformer

import com.melnerex.universal.R
import com.melnerex.universal.business.ad.x.core.AdItemTransformer
import com.melnerex.universal.extentions.dp2px
import com.melnerex.universal.extentions.getColor
import com.melnerex.universal.recyclerview.item.base.BaseItem
import com.melnerex.universal.recyclerview.item.base.BaseItemWrapper

class BackgroundDividerTransformer(private val size: Float = 0f) : AdItemTransformer {
    /**
     * The input list is never read, so even an empty list yields one divider.
     */
    override fun toItem(data: List<Any>): List<BaseItem> {
        return mutableListOf<BaseItem>(
            BaseItemWrapper.wrap(
                BackgroundDividerItem.createConfig(getColor(R.color.bg_gray), dp2px(size)),
                BackgroundDividerItem()
            )
        )
    }
}
