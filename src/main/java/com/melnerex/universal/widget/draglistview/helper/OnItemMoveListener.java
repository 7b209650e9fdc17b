/*
 * Carries drag steps from ItemDragHelperCallback to the adapter that owns the data.
 */
package com.melnerex.universal.widget.draglistview.helper;

public interface OnItemMoveListener {
    /**
     * The dragged item went from adapter position fromPosition to toPosition.
     */
    void onItemMove(int fromPosition, int toPosition);
}
