// Stand-in for an internal of the cmgame mini-game SDK (com.cmcm.cmgame), with only the members that
// the SDK copies in src/main/java call.
package com.cmcm.cmgame.ui.list.delegate;

import android.util.SparseArray;

import androidx.recyclerview.widget.RecyclerView;

/** The view types of a list: each delegate under its type, the first that claims an item gives its type. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class DelegateManager<T> {
    private final SparseArray<ItemViewDelegate> delegates = new SparseArray<>();

    public void addDelegate(ItemViewDelegate delegate) {
        addDelegate(delegates.size(), delegate);
    }

    public void addDelegate(int viewType, ItemViewDelegate delegate) {
        delegates.put(viewType, delegate);
    }

    /** The type of the first delegate that claims the item, -1 when none does. */
    public int getItemViewType(T item, int position) {
        for (int i = 0; i < delegates.size(); i++) {
            if (delegates.valueAt(i).matchesItem(item, position)) return delegates.keyAt(i);
        }
        return -1;
    }

    public ItemViewDelegate getDelegate(int viewType) {
        return delegates.get(viewType);
    }

    public void bindViewHolder(RecyclerView.ViewHolder holder, T item, int position) {
        ItemViewDelegate delegate = delegates.get(holder.getItemViewType());
        if (delegate != null) delegate.bindData(holder, item, position);
    }

    public void onViewRecycled(RecyclerView.ViewHolder holder, T item) {
        ItemViewDelegate delegate = delegates.get(holder.getItemViewType());
        if (delegate != null) delegate.onViewRecycled(holder);
    }
}
