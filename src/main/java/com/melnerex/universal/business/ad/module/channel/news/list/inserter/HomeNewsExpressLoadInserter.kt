/*
 * Places ads in the aggregated news list at positions 1, 4, 7 and so on, and picks the validator
 * for each slot by how many slots came before it. shouldInsert decides the position, getValidator
 * chooses one of seven per-slot validators with DEFAULT after that, and getTransformer supplies
 * the item builder. convert runs all this through the shared loader from HomeNewsInserter.
 */
package com.melnerex.universal.business.ad.module.channel.news.list.inserter

import com.melnerex.universal.business.ad.module.channel.news.list.validator.HomeNewsExpressValidator
import com.melnerex.universal.business.ad.module.transformer.NewsCommonTransformer
import com.melnerex.universal.business.ad.x.core.AdItemTransformer
import com.melnerex.universal.business.ad.x.core.Validator
import com.melnerex.universal.business.ad.x.list.InsertInfo
import com.melnerex.universal.business.ad.x.list.Inserter
import com.melnerex.universal.recyclerview.item.base.BaseItem

/**
 * 聚合新闻列表
 * 每3个聚合位置加载一个广告
 *
 * 起始位置1, 间隔3
 */
class HomeNewsExpressLoadInserter : Inserter {

    /**
     * Both conditions must hold: insertedCount must be zero and the position must fall on the
     * three-step grid.
     */
    override fun shouldInsert(info: InsertInfo): Boolean {
        return info.insertedCount == 0 && getMode(info) == 0
    }

    /**
     * index 1 gives 0, index 2 gives 1 and index 4 gives 0; index 0 gives -1 under Kotlin's
     * remainder, so it never qualifies.
     */
    private fun getMode(info: InsertInfo): Int {
        return (info.index - 1) % 3
    }

    /**
     * Zero-based slot number: index 1 gives 0, index 4 gives 1 and index 19 gives 6.
     */
    private fun getTimes(info: InsertInfo): Int {
        return (info.index - 1) / 3
    }

    override fun getValidator(info: InsertInfo): Validator? {
        val mode = getMode(info)
        val times = getTimes(info)
        // index 1 maps to position1 and index 19 to position7; from index 22 on (times 7) every
        // slot uses DEFAULT, and off-grid positions get null.
        return when {
            mode == 0 -> when {
                times == 0 -> HomeNewsExpressValidator.position1
                times == 1 -> HomeNewsExpressValidator.position2
                times == 2 -> HomeNewsExpressValidator.position3
                times == 3 -> HomeNewsExpressValidator.position4
                times == 4 -> HomeNewsExpressValidator.position5
                times == 5 -> HomeNewsExpressValidator.position6
                times == 6 -> HomeNewsExpressValidator.position7
                else -> HomeNewsExpressValidator.DEFAULT
            }
            else -> null
        }
    }

    /**
     * A new NewsCommonTransformer is built on every call.
     */
    override fun getTransformer(info: InsertInfo): AdItemTransformer? {
        return NewsCommonTransformer()
    }

    companion object {


        /**
         * Reuses the lazily built HomeNewsInserter loader, so the first call decides which code
         * ids are used.
         */
        fun convert(data: List<BaseItem>): List<BaseItem> {

            return HomeNewsInserter
                    .loader
                    .toListInsert()
                    .insert(HomeNewsExpressLoadInserter())
                    .convert(data)
        }


    }

}
