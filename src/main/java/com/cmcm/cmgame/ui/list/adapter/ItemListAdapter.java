/*
 * Generic RecyclerView adapter that keeps its own copy of the items and hands every per-type
 * decision to a DelegateManager. The view type comes from the delegate matching each item, and the
 * holder comes from the delegate registered for that type. Binding and recycling are forwarded
 * along with the item at the holder's position. A view type with no registered delegate gets an
 * empty placeholder holder.
 */
package com.cmcm.cmgame.ui.list.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cmcm.cmgame.ui.list.delegate.DelegateManager;
import com.cmcm.cmgame.ui.list.delegate.ItemViewDelegate;

import java.util.ArrayList;
import java.util.List;

public class ItemListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The constructor, setItems and appendItems copy elements into this list instead of keeping
     * the caller's list, so later changes to a passed list do not reach the adapter.
     */
    protected List<T> items = new ArrayList<>();
    protected DelegateManager delegates;

    public ItemListAdapter() {
        this(new ArrayList<T>());
    }

    public ItemListAdapter(List<T> items) {
        this.items.clear();
        this.items.addAll(items);
        this.delegates = new DelegateManager<T>();
        notifyDataSetChanged();
    }

    public void addDelegate(ItemViewDelegate delegate) {
        this.delegates.addDelegate(delegate);
    }

    public void addDelegate(int viewType, ItemViewDelegate delegate) {
        this.delegates.addDelegate(viewType, delegate);
    }

    /**
     * A null list is ignored rather than clearing the data; pass an empty list to clear.
     */
    public void setItems(List<T> items) {
        if (items == null) {
            return;
        }
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void appendItems(List<T> items) {
        if (items == null) {
            return;
        }
        // Captured before adding: with 5 existing items and 3 new ones, the insert is reported at
        // positions 5 to 7.
        int positionStart = this.items.size();
        this.items.addAll(items);
        notifyItemRangeInserted(positionStart, items.size());
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return delegates.getItemViewType(items.get(position), position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The item is looked up by the position argument, but the delegate receives
        // holder.getAdapterPosition().
        delegates.bindViewHolder(holder, items.get(position), holder.getAdapterPosition());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemViewDelegate delegate = delegates.getDelegate(viewType);
        if (delegate != null) {
            View view = LayoutInflater
                    .from(parent.getContext())
                    .inflate(delegate.getLayoutRes(), parent, false);
            return delegates.getDelegate(viewType).createViewHolder(view);
        }
        // 没有对应的类型时用空布局占位
        FrameLayout frameLayout = new FrameLayout(parent.getContext());
        return new ItemHolder(frameLayout);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        int adapterPosition = holder.getAdapterPosition();
        // A recycled holder may no longer map to a valid index (for example NO_POSITION, -1, after
        // a removal), so out-of-range positions skip the delegate callback.
        if (adapterPosition < 0 || adapterPosition >= items.size()) {
            return;
        }
        delegates.onViewRecycled(holder, items.get(holder.getAdapterPosition()));
    }

    /**
     * Plain holder for the empty FrameLayout used when no delegate handles the view type.
     */
    static class ItemHolder extends RecyclerView.ViewHolder {

        public ItemHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
