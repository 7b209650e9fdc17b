/*
 * Inserts one big ad item at every fourth index counting from 1 (1, 5, 9…), drawing ads from
 * NewsDetailInserter.loadLoader. Every slot uses NewsDetailListValidator.DEFAULT and
 * SimpleBigItemTransformer, so shouldInsert alone decides placement, allowing one item where
 * insertedCount is 0.
 */
package com.melnerex.universal.business.ad.module.channel.news.list.detail.inserter

import com.melnerex.universal.business.ad.module.channel.news.list.detail.validator.NewsDetailListValidator
import com.melnerex.universal.business.ad.x.core.AdItemTransformer
import com.melnerex.universal.business.ad.x.core.Validator
import com.melnerex.universal.business.ad.x.list.InsertInfo
import com.melnerex.universal.business.ad.x.list.Inserter
import com.melnerex.universal.business.ad.x.transformer.SimpleBigItemTransformer
import com.melnerex.universal.recyclerview.item.base.BaseItem

class NewsDetailLoadInserter : Inserter {
    /**
     * Index -1 gives -2 here, so this inserter never places items at index -1.
     */
    private val InsertInfo.mode: Int
        get() = (index - 1) % 4

    override fun getValidator(info: InsertInfo): Validator? {
        return NewsDetailListValidator.DEFAULT
    }

    override fun getTransformer(info: InsertInfo): AdItemTransformer? {
        return SimpleBigItemTransformer
    }

    override fun shouldInsert(info: InsertInfo): Boolean = info.mode == 0 && info.insertedCount == 0

    companion object {
        fun convert(data: List<BaseItem>): List<BaseItem> {
            return NewsDetailInserter.loadLoader.toListInsert()
                .insert(NewsDetailLoadInserter())
                .convert(data)
        }
    }
}
