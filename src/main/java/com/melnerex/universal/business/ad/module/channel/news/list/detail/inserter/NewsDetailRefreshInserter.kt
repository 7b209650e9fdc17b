/*
 * Places ads from NewsDetailInserter.refreshLoader into a news-detail list at every fourth index
 * from 1. At index -1 it adds a fixed sequence of up to four items, with insertedCount selecting
 * both validator and transformer: 0 adds a background divider, 1 a detail big item, 2 a 猜你喜欢 title
 * combined with a simple big item, and 3 a 相关推荐 title. Other indexes use
 * NewsDetailListValidator.DEFAULT with SimpleBigItemTransformer. convert applies a fresh instance
 * through a list insertion over refreshLoader.
 */
package com.melnerex.universal.business.ad.module.channel.news.list.detail.inserter

import com.melnerex.universal.business.ad.module.channel.news.list.detail.validator.NewsDetailListValidator
import com.melnerex.universal.business.ad.module.channel.news.list.detail.validator.NewsDetailMultipleValidator
import com.melnerex.universal.business.ad.module.channel.news.list.detail.validator.NewsDetailSingleValidator
import com.melnerex.universal.business.ad.module.transformer.BackgroundDividerTransformer
import com.melnerex.universal.business.ad.module.transformer.DetailBigItemTransformer
import com.melnerex.universal.business.ad.module.transformer.TitleItemTransformer
import com.melnerex.universal.business.ad.x.core.AdItemTransformer
import com.melnerex.universal.business.ad.x.core.Validator
import com.melnerex.universal.business.ad.x.core.plus
import com.melnerex.universal.business.ad.x.list.InsertInfo
import com.melnerex.universal.business.ad.x.list.Inserter
import com.melnerex.universal.business.ad.x.transformer.SimpleBigItemTransformer
import com.melnerex.universal.business.ad.x.validator.EmptyValidator
import com.melnerex.universal.recyclerview.item.base.BaseItem

class NewsDetailRefreshInserter : Inserter {
    private val InsertInfo.mode: Int
        get() = (index - 1) % 4

    override fun getValidator(info: InsertInfo): Validator? {
        if (info.index == -1) {
            return when (info.insertedCount) {
                // The divider and the closing title, at counts 0 and 3, take EmptyValidator;
                // counts 1 and 2 take the single and multiple validators.
                0 -> EmptyValidator
                3 -> EmptyValidator
                1 -> NewsDetailSingleValidator.DEFAULT
                2 -> NewsDetailMultipleValidator.DEFAULT
                else -> NewsDetailListValidator.DEFAULT
            }
        }

        return NewsDetailListValidator.DEFAULT
    }

    override fun getTransformer(info: InsertInfo): AdItemTransformer? {
        if (info.index == -1) {
            return when (info.insertedCount) {
                0 -> BackgroundDividerTransformer()
                1 -> DetailBigItemTransformer()
                // Combines, via plus, a title transformer given false with
                // SimpleBigItemTransformer, unlike the plain title used at count 3.
                2 -> TitleItemTransformer("猜你喜欢", false) + SimpleBigItemTransformer
                3 -> TitleItemTransformer("相关推荐")
                else -> SimpleBigItemTransformer
            }
        }

        return SimpleBigItemTransformer
    }

    /**
     * insertedCount < 4 allows counts 0 to 3 at index -1, matching the four cases above; elsewhere
     * one item goes at each of indexes 1, 5, 9 and so on.
     */
    override fun shouldInsert(info: InsertInfo): Boolean =
        ((info.index == -1 && info.insertedCount < 4) || (info.mode == 0 && info.insertedCount == 0))

    companion object {
        fun convert(data: List<BaseItem>): List<BaseItem> {
            return NewsDetailInserter.refreshLoader.toListInsert()
                .insert(NewsDetailRefreshInserter())
                .convert(data)
        }
    }
}
