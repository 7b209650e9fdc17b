/*
 * Places ad items into a news-detail list at every third index counting from 1, drawing ads from
 * NewsDetailInserter.loadLoader. convert wraps that loader in a list insertion, registers a fresh
 * instance of this class and applies it to the data. Per InsertInfo, shouldInsert gates the slot,
 * getValidator picks a validator by slot position, and getTransformer returns a new
 * NewsCommonTransformer.
 */
package com.melnerex.universal.business.ad.module.channel.news.list.detail.inserter

import com.melnerex.universal.business.ad.module.channel.news.list.detail.validator.NewsDetailExpressValidator
import com.melnerex.universal.business.ad.module.transformer.NewsCommonTransformer
import com.melnerex.universal.business.ad.x.core.AdItemTransformer
import com.melnerex.universal.business.ad.x.core.Validator
import com.melnerex.universal.business.ad.x.list.InsertInfo
import com.melnerex.universal.business.ad.x.list.Inserter
import com.melnerex.universal.recyclerview.item.base.BaseItem

class NewsDetailExpressLoadInserter : Inserter {
    /**
     * Zero marks an eligible slot: indexes 1, 4, 7 give 0, while Kotlin's % keeps the dividend's
     * sign, so index -1 gives -2 and index 0 gives -1.
     */
    private val InsertInfo.mode: Int
        get() = (index - 1) % 3
    private val InsertInfo.times: Int
        get() = (index - 1) / 3

    override fun getValidator(info: InsertInfo): Validator? {
        val mode = info.mode
        val times = info.times

        if (mode != 0) return null

        // Example: index 10 gives times 3 and position4; from index 22 onward times is 7 or more
        // and DEFAULT applies.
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
        return NewsCommonTransformer()
    }

    override fun shouldInsert(info: InsertInfo): Boolean = info.mode == 0 && info.insertedCount == 0

    companion object {
        fun convert(data: List<BaseItem>): List<BaseItem> {
            return NewsDetailInserter.loadLoader.toListInsert()
                .insert(NewsDetailExpressLoadInserter())
                .convert(data)
        }
    }
}
