/*
 * Places waterfall ads into a list of items. convert() takes the shared waterfall loader's
 * list-insert pipeline, adds this inserter and runs it over the data. The inserter answers three
 * questions: whether a slot qualifies, which validator picks its ads, and which transformer turns
 * them into items.
 */
package com.melnerex.universal.business.ad.module.channel.waterfall.list.inserter

import com.melnerex.universal.business.ad.module.channel.waterfall.list.validator.WaterfallValidator
import com.melnerex.universal.business.ad.x.core.AdItemTransformer
import com.melnerex.universal.business.ad.x.core.Validator
import com.melnerex.universal.business.ad.x.list.InsertInfo
import com.melnerex.universal.business.ad.x.list.Inserter
import com.melnerex.universal.business.ad.x.transformer.SimpleBigItemTransformer
import com.melnerex.universal.recyclerview.item.base.BaseItem

class WaterfallLoadInserter : Inserter {

    override fun shouldInsert(info: InsertInfo): Boolean {
        // Inserts only while nothing has been inserted yet and the mode is 0. For example, index 1
        // gives (1-1) rem 4 = 0 and qualifies, while index 0 gives -1, because Kotlin's rem keeps
        // the sign, and never qualifies.
        return info.insertedCount == 0 && getMode(info) == 0
    }

    // Position within each group of four items, counted from index 1
    private fun getMode(info: InsertInfo) = (info.index - 1).rem(4)

    override fun getValidator(info: InsertInfo): Validator? {
        // Only mode 0 gets a validator. Modes 1 to 3 and the negative mode from index 0 get null.
        return when (getMode(info)) {
            0 -> {
                WaterfallValidator.DEFAULT
            }
            1 -> {
                null
            }
            2 -> {
                null
            }
            3 -> {
                null
            }
            else -> {
                null
            }
        }
    }

    override fun getTransformer(info: InsertInfo): AdItemTransformer? {
        return SimpleBigItemTransformer
    }

    companion object {
        fun convert(data: List<BaseItem>): List<BaseItem> =
            WaterfallInserter.loader.toListInsert()
                .insert(WaterfallLoadInserter())
                .convert(data)
    }
}
