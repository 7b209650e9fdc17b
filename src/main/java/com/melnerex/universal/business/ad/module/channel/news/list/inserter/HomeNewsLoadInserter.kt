/*
 * Places ads in the plain news list at positions 1, 5, 9 and so on, alternating between a
 * single-ad validator and a multiple-ad validator by slot number. shouldInsert checks the
 * position, getValidator picks the validator, getTransformer returns the shared
 * SimpleBigItemTransformer, and convert runs the list through the shared HomeNewsInserter loader.
 */
package com.melnerex.universal.business.ad.module.channel.news.list.inserter

import com.melnerex.universal.business.ad.module.channel.news.list.validator.HomeNewsMultipleValidator
import com.melnerex.universal.business.ad.module.channel.news.list.validator.HomeNewsSingleValidator
import com.melnerex.universal.business.ad.x.core.AdItemTransformer
import com.melnerex.universal.business.ad.x.core.Validator
import com.melnerex.universal.business.ad.x.list.InsertInfo
import com.melnerex.universal.business.ad.x.list.Inserter
import com.melnerex.universal.business.ad.x.transformer.SimpleBigItemTransformer
import com.melnerex.universal.recyclerview.item.base.BaseItem

/**
 * 普通新闻列表
 * 每4个加载一个广告
 *
 * 起始位置1, 间隔4
 */
class HomeNewsLoadInserter : Inserter {

    /**
     * Needs insertedCount to be zero and the position to fall on the four-step grid.
     */
    override fun shouldInsert(info: InsertInfo): Boolean {
        return info.insertedCount == 0 && getMode(info) == 0
    }

    /**
     * index 5 gives 0 and index 6 gives 1; index 0 gives -1, so it never qualifies.
     */
    private fun getMode(info: InsertInfo): Int {
        return (info.index - 1) % 4
    }

    private fun getTimes(info: InsertInfo): Int {
        return (info.index - 1) / 4
    }

    override fun getValidator(info: InsertInfo): Validator? {
        val mode = getMode(info)
        val times = getTimes(info)
        return when {
            // index 1 (times 0) and index 9 (times 2) use the single validator, index 5 and every
            // slot from index 13 on use the multiple one, and off-grid positions get null.
            mode == 0 -> when {
                times == 0 -> HomeNewsSingleValidator.DEFAULT
                times == 2 -> HomeNewsSingleValidator.DEFAULT
                else -> HomeNewsMultipleValidator.DEFAULT
            }
            else -> null
        }
    }

    /**
     * Returns the same object each time instead of building a new transformer.
     */
    override fun getTransformer(info: InsertInfo): AdItemTransformer? {
        return SimpleBigItemTransformer
    }

    companion object {


        fun convert(data: List<BaseItem>): List<BaseItem> {

            return HomeNewsInserter
                    .loader
                    .toListInsert()
                    .insert(HomeNewsLoadInserter())
                    .convert(data)
        }


    }

}
