/*
 * Spaces out the items of a grid RecyclerView by working out each item's column and splitting the
 * gap between neighbouring items.
 */
package com.melnerex.desktop.recyclerview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.melnerex.desktop.recyclerview.gamelist.UploadItem
import com.melnerex.universal.recyclerview.adapter.CommonAdapter
import com.melnerex.universal.recyclerview.item.base.BaseItemWrapper

class SpaceItemDecoration(
    private val spanCount: Int,
    private val spacing: Int,
    private val includeEdge: Boolean
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        recyclerView: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = recyclerView.getChildAdapterPosition(view)
        // Views without an adapter position get no offsets, and neither do items of other types or
        // adapters that are not CommonAdapter.
        if (position < 0) {
            //RecyclerView.NO_POSITION = -1
            return
        }
        (recyclerView.adapter as? CommonAdapter)?.getItem(position)?.let {
            when (it) {
                is BaseItemWrapper -> {
                    // The column comes from the wrapper's own index, not from its adapter
                    // position.
                    computeOffsets(outRect, position, it.index % spanCount)
                }
                is UploadItem -> {
                    computeOffsets(outRect, position, position % spanCount)
                }
            }
        }
    }

    private fun computeOffsets(outRect: Rect, position: Int, column: Int) {
        if (includeEdge) {
            // With spanCount 3 and spacing 30, column 0 gets left 30 and right 10, and column 1
            // gets left 20 and right 20, so every item gets the same total width.
            outRect.left = spacing - column * spacing / spanCount
            outRect.right = (column + 1) * spacing / spanCount

            if (position < spanCount) { // top edge
                outRect.top = spacing
            }
            outRect.bottom = spacing // item bottom
        } else {
            // With spanCount 3 and spacing 30, the columns get left/right offsets of 0/20, 10/10
            // and 20/0, so the outer edges stay flush.
            outRect.left = column * spacing / spanCount
            outRect.right = spacing - (column + 1) * spacing / spanCount
            if (position >= spanCount) {
                outRect.top = spacing // item top
            }
        }
    }
}
