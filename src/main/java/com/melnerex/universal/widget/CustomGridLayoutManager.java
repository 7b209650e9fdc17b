/*
 * GridLayoutManager whose scrolling can be switched off. setScrollEnabled returns this for
 * chaining and takes effect the next time RecyclerView asks whether it can scroll.
 */
package com.melnerex.universal.widget;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * A grid whose scrolling can be switched off, for a grid nested in a scrolling list.
 */
public class CustomGridLayoutManager extends GridLayoutManager {
    private boolean isScrollEnabled = true;

    public CustomGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public CustomGridLayoutManager setScrollEnabled(boolean flag) {
        this.isScrollEnabled = flag;
        return this;
    }

    @Override
    public boolean canScrollVertically() {
        // Disabling only vetoes scrolling; when enabled, the grid's own orientation still decides.
        return isScrollEnabled && super.canScrollVertically();
    }

    @Override
    public boolean canScrollHorizontally() {
        return isScrollEnabled && super.canScrollHorizontally();
    }
}
