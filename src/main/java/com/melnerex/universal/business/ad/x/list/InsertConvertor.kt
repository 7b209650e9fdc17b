/*
 * Builds a new list from the source list with ad items spliced in. There is one slot before the
 * first element, with index -1 and item null, and one slot after each element. At each slot a
 * single shared InsertInfo is reset and handed to the Inserter, which decides whether to insert
 * and which validator and transformer to use. The AdLoaderManager then turns that pair into items.
 */
package com.melnerex.universal.business.ad.x.list

import com.melnerex.universal.business.ad.x.core.AdLoaderManager
import com.melnerex.universal.recyclerview.item.base.BaseItem

class InsertConvertor(private val manager: AdLoaderManager, private val inserter: Inserter) {
    fun convert(list: List<BaseItem>): List<BaseItem> {
        val insertInfo = InsertInfo(list)
        val result: MutableList<BaseItem> = ArrayList()
        // The slot before the first element has index -1 and no item.
        insert(-1, null, insertInfo, result)
        list.forEachIndexed { index, baseItem ->
            result.add(baseItem)
            insert(index, baseItem, insertInfo, result)
        }
        return result

    }


    private fun insert(
        i: Int,
        item: BaseItem?,
        insertInfo: InsertInfo,
        result: MutableList<BaseItem>
    ) {
        insertInfo.item = item
        insertInfo.index = i
        insertInfo.insertedCount = 0
        // insertedCount goes up on every round, even when nothing is added, so the loop always
        // reaches the cap.
        while (inserter.shouldInsert(insertInfo) && insertInfo.insertedCount <= Inserter.maxInsertCount
        ) {
            val validator = inserter.getValidator(insertInfo)
            val transformer = inserter.getTransformer(insertInfo)
            if (validator != null && transformer != null) {
                result.addAll(manager[validator].toItem(transformer))
            }
            insertInfo.insertedCount++
        }
    }
}
