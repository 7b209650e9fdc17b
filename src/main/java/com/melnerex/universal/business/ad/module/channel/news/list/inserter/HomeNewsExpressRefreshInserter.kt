/*
 * Places ads in the aggregated news list at positions 1, 4, 7 and so on after a refresh. Every
 * slot uses HomeNewsExpressValidator.DEFAULT. shouldInsert decides the position, getValidator
 * returns DEFAULT for it, and convert runs the list through the shared HomeNewsInserter loader.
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
class HomeNewsExpressRefreshInserter : Inserter {

    /**
     * Needs insertedCount to be zero and the position to sit on the three-step grid.
     */
    override fun shouldInsert(info: InsertInfo): Boolean {
        return info.insertedCount == 0 && getMode(info) == 0
    }

    /**
     * index 7 gives 0, index 8 gives 1, and index 0 gives -1, so it is skipped.
     */
    private fun getMode(info: InsertInfo): Int {
        return (info.index - 1) % 3
    }

    private fun getTimes(info: InsertInfo): Int {
        return (info.index - 1) / 3
    }

    override fun getValidator(info: InsertInfo): Validator? {
        val mode = getMode(info)
        val times = getTimes(info)
        return when {
            // Both branches return DEFAULT, so the slot number does not change the result;
            // off-grid positions get null.
            mode == 0 -> when {
                times == 0 -> HomeNewsExpressValidator.DEFAULT
                else -> HomeNewsExpressValidator.DEFAULT
            }
            else -> null
        }
    }

    override fun getTransformer(info: InsertInfo): AdItemTransformer? {
        return NewsCommonTransformer()
    }

    companion object {


        /**
         * Uses the same loader as the load-time inserter, so both inserters draw from one
         * AdLoaderManager.
         */
        fun convert(data: List<BaseItem>): List<BaseItem> {

            return HomeNewsInserter
                    .loader
                    .toListInsert()
                    .insert(HomeNewsExpressRefreshInserter())
                    .convert(data)
        }


    }

}
