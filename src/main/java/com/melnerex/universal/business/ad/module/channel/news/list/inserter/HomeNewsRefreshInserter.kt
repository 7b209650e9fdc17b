/*
 * Decides where ads go when the home news list is converted: positions where index minus one is a
 * multiple of four can take an ad. Within those positions, the number of four-step groups in the
 * index picks the validator. SimpleBigItemTransformer turns each ad into a list item. convert runs
 * a list through HomeNewsInserter's loader using a new instance of this inserter.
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

class HomeNewsRefreshInserter : Inserter {

    override fun shouldInsert(info: InsertInfo): Boolean {
        // Both checks must pass. Index 5 gives mode 0, while index 6 gives mode 1 and is skipped.
        // Index 0 gives mode -1, because Kotlin's % keeps the sign, so it never inserts.
        return info.insertedCount == 0 && getMode(info) == 0
    }

    override fun getValidator(info: InsertInfo): Validator? {
        val mode = getMode(info)
        val times = getTimes(info)

        return when (mode) {
            0 -> {
                // Index 5 (times 1) and index 13 (times 3) take the single validator. Index 1
                // (times 0) and index 9 (times 2) take the multiple one.
                when (times) {
                    1 -> HomeNewsSingleValidator.DEFAULT
                    3 -> HomeNewsSingleValidator.DEFAULT
                    else -> HomeNewsMultipleValidator.DEFAULT
                }
            }
            else -> {
                // Only mode 0 positions get a validator, which matches shouldInsert.
                null
            }
        }
    }

    override fun getTransformer(info: InsertInfo): AdItemTransformer? {

        return SimpleBigItemTransformer
    }

    private fun getMode(info: InsertInfo) =
        (info.index - 1) % 4

    private fun getTimes(info: InsertInfo) =
        (info.index - 1) / 4

    companion object {


        fun convert(data: List<BaseItem>): List<BaseItem> {

           return HomeNewsInserter.loader.toListInsert()
                .insert(HomeNewsRefreshInserter()).convert(data)


        }
    }

}
