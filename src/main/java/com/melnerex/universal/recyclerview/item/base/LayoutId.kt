/*
 * Chooses a layout resource per item from position, data and source list; LAYOUT_SPACE exposes the
 * space layout.
 */
package com.melnerex.universal.recyclerview.item.base

import com.melnerex.universal.R

/**
 * layout 标识
 */

interface LayoutId {

    fun layout(position: Int, data: Any?, source: List<BaseItem>): Int

    companion object {

        val LAYOUT_SPACE = R.layout.space

    }

}
