/*
 * Contract for one list item type: its layout, holder creation, binding, whether it matches an
 * item, and an optional recycle hook that does nothing by default.
 */
package com.cmcm.cmgame.ui.list.delegate;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemViewDelegate<T, V extends RecyclerView.ViewHolder> {

    public abstract int getLayoutRes();

    public abstract void bindData(V holder, T data, int position);
    public abstract V createViewHolder(View view);

    public abstract boolean matchesItem(T item, int position);

    public void onViewRecycled(V holder) {}
}
