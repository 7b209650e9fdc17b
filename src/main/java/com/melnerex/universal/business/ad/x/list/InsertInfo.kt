/*
 * Mutable slot state that InsertConvertor rewrites before each slot and passes to the Inserter
 * callbacks.
 */
package com.melnerex.universal.business.ad.x.list

import com.melnerex.universal.recyclerview.item.base.BaseItem

class InsertInfo(val source: List<BaseItem>) {
    @Volatile
    var index = -1
        internal set

    @Volatile
    var item: BaseItem? = null
        internal set

    @Volatile
    var insertedCount = 0
}
