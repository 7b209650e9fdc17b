/*
 * Decides whether an item is shown; by default every item is visible.
 */
package com.melnerex.universal.recyclerview.item.base

/**
 * 可见性
 */

interface VisibleProvider {

    fun visible(item: BaseItem, source: List<BaseItem>): Boolean {
        return true
    }

}
