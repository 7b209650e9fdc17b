/*
 * Places short video ads at positions where index minus one is a multiple of four. It always uses
 * the shared ShortVideoValidator and the big-item transformer. convert runs a list through
 * ShortVideoInserter's loader with a new instance of this inserter.
 */
package com.melnerex.universal.business.ad.module.channel.shortvideo.list.inserter

import com.melnerex.universal.business.ad.module.channel.shortvideo.list.validator.ShortVideoValidator
import com.melnerex.universal.business.ad.x.core.AdItemTransformer
import com.melnerex.universal.business.ad.x.core.Validator
import com.melnerex.universal.business.ad.x.list.InsertInfo
import com.melnerex.universal.business.ad.x.list.Inserter
import com.melnerex.universal.business.ad.x.transformer.SimpleBigItemTransformer
import com.melnerex.universal.recyclerview.item.base.BaseItem

class ShortVideoLoadInserter : Inserter {

    override fun shouldInsert(info: InsertInfo): Boolean {
        // Indexes 1, 5 and 9 give mode 0 and take an ad only when insertedCount is 0. Index 2
        // gives mode 1 and is skipped.
        return info.insertedCount == 0 && getMode(info) == 0
    }

    override fun getValidator(info: InsertInfo): Validator? {
        val mode = getMode(info)
        return when (mode) {
            0 -> {
                ShortVideoValidator.DEFAULT
            }
            else -> {
                // Non-zero modes get no validator, which matches shouldInsert.
                null
            }

        }
    }

    override fun getTransformer(info: InsertInfo): AdItemTransformer? {

        return SimpleBigItemTransformer
    }

    private fun getMode(info: InsertInfo) =
        (info.index - 1) % 4

    companion object {


        fun convert(data: List<BaseItem>): List<BaseItem> {

            // The first call here triggers the lazy creation of ShortVideoInserter.loader.
            return ShortVideoInserter.loader.toListInsert()
                .insert(ShortVideoLoadInserter()).convert(data)


        }
    }

}
