/*
 * Exposes an item's bound data, which by default is the item itself.
 */
package com.melnerex.universal.recyclerview.item.base

/**
 *数据提供
 */
interface DataProvider {

    val data: Any
        //默认是this
        get() = this

}
