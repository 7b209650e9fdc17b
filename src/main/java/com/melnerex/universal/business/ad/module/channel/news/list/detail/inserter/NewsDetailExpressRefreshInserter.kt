/*
 * Works like the load-time express inserter, at every third index from 1, but draws ads from
 * NewsDetailInserter.refreshLoader and also handles index -1. At index -1 with insertedCount 0 it
 * uses a TitleItemTransformer with the text 相关推荐 and EmptyValidator. Regular slots get a
 * per-position validator and NewsCommonTransformer. convert registers a fresh instance on a list
 * insertion over refreshLoader and applies it to the data.
 */
package com.melnerex.universal.business.ad.module.channel.news.list.detail.inserter

import com.melnerex.universal.business.ad.module.channel.news.list.detail.validator.NewsDetailExpressValidator
import com.melnerex.universal.business.ad.module.transformer.NewsCommonTransformer
import com.melnerex.universal.business.ad.module.transformer.TitleItemTransformer
import com.melnerex.universal.business.ad.x.core.AdItemTransformer
import com.melnerex.universal.business.ad.x.core.Validator
import com.melnerex.universal.business.ad.x.list.InsertInfo
import com.melnerex.universal.business.ad.x.list.Inserter
import com.melnerex.universal.business.ad.x.validator.EmptyValidator
import com.melnerex.universal.recyclerview.item.base.BaseItem

class NewsDetailExpressRefreshInserter : Inserter {
    private val InsertInfo.mode: Int
        get() = (index - 1) % 3
    private val InsertInfo.times: Int
        get() = (index - 1) / 3

    override fun getValidator(info: InsertInfo): Validator? {
        // Must come before the mode check, because index -1 gives mode -2, which would otherwise
        // return null.
        if (info.index == -1 && info.insertedCount == 0) return EmptyValidator

        val mode = info.mode
        val times = info.times
        if (mode != 0) return null

        // times counts earlier eligible slots; e.g. index 7 gives 2 and position3. After
        // position7, DEFAULT is reused.
        return when (times) {
            0 -> NewsDetailExpressValidator.position1
            1 -> NewsDetailExpressValidator.position2
            2 -> NewsDetailExpressValidator.position3
            3 -> NewsDetailExpressValidator.position4
            4 -> NewsDetailExpressValidator.position5
            5 -> NewsDetailExpressValidator.position6
            6 -> NewsDetailExpressValidator.position7
            else -> NewsDetailExpressValidator.DEFAULT
        }
    }

    override fun getTransformer(info: InsertInfo): AdItemTransformer? {
        if (info.index == -1 && info.insertedCount == 0)
            return TitleItemTransformer("相关推荐")

        return NewsCommonTransformer()
    }

    /**
     * At index -1 only one item is allowed, since insertedCount < 1 means 0; elsewhere one item
     * goes at each of indexes 1, 4, 7 and so on.
     */
    override fun shouldInsert(info: InsertInfo): Boolean =
        ((info.index == -1 && info.insertedCount < 1) || (info.mode == 0 && info.insertedCount == 0))

    companion object {
        fun convert(data: List<BaseItem>): List<BaseItem> {
            return NewsDetailInserter.refreshLoader.toListInsert()
                .insert(NewsDetailExpressRefreshInserter())
                .convert(data)
        }
    }
}
