/*
 * Keeps both channel lists as one flat adapter list: position 0 is the my header, then the my
 * channels, then the other header, then the other channels. Every move edits the two lists the
 * caller passed in, which are stored and returned as they are, so the caller reads the final order
 * and types from them. Taps and long presses come through listeners set in onCreateViewHolder, and
 * ItemDragHelperCallback reports drag steps to onItemMove.
 */
package com.melnerex.universal.widget.draglistview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.melnerex.universal.R;
import com.melnerex.universal.widget.draglistview.helper.OnItemMoveListener;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The channel manager grid: a header, my channels, a header, the other channels. Tapping an other
 * channel adds it to mine; in edit mode (the header's button, or a long press that also starts a
 * drag) tapping one of mine moves it back to the others, and mine can be reordered by dragging.
 */
public class ChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements OnItemMoveListener {
    public static final int TYPE_MY_CHANNEL_HEADER = 0;
    public static final int TYPE_MY = 1;
    public static final int TYPE_OTHER_CHANNEL_HEADER = 2;
    public static final int TYPE_OTHER = 3;
    /**
     * Rows ahead of the first my channel (one header) and ahead of the first other channel (both
     * headers). Example with 3 mine and 2 others: position 0 is a header, 1 to 3 are mine, 4 is a
     * header, 5 and 6 are others, and the count is 7.
     */
    private static final int COUNT_PRE_MY_HEADER = 1;
    private static final int COUNT_PRE_OTHER_HEADER = COUNT_PRE_MY_HEADER + 1;

    private final LayoutInflater mInflater;
    private final ItemTouchHelper mItemTouchHelper;
    private final ArrayList<ChannelMode> mMyChannelItems;
    private final ArrayList<ChannelMode> mOtherChannelItems;
    private final boolean mNews;
    private boolean isEditMode;

    public ChannelAdapter(Context context, ItemTouchHelper helper, ArrayList<ChannelMode> mMyChannelItems,
                          ArrayList<ChannelMode> mOtherChannelItems, int channelType) {
        this.mInflater = LayoutInflater.from(context);
        this.mItemTouchHelper = helper;
        this.mMyChannelItems = mMyChannelItems;
        this.mOtherChannelItems = mOtherChannelItems;
        // Only channel type 1 switches the header titles to the news wording.
        this.mNews = channelType == 1;
    }

    public ArrayList<ChannelMode> getMMyChannelItems() {
        return mMyChannelItems;
    }

    public ArrayList<ChannelMode> getMOtherChannelItems() {
        return mOtherChannelItems;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_MY_CHANNEL_HEADER;
        } else if (position == mMyChannelItems.size() + 1) {
            return TYPE_OTHER_CHANNEL_HEADER;
        } else if (position <= mMyChannelItems.size()) {
            return TYPE_MY;
        } else {
            return TYPE_OTHER;
        }
    }

    @Override
    public int getItemCount() {
        return mMyChannelItems.size() + mOtherChannelItems.size() + COUNT_PRE_OTHER_HEADER;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_MY_CHANNEL_HEADER || viewType == TYPE_OTHER_CHANNEL_HEADER) {
            final HeaderViewHolder holder = new HeaderViewHolder(mInflater.inflate(R.layout.item_channel_header, parent, false));
            // Both headers get the toggle, but onBindViewHolder shows the button only on the my
            // header.
            holder.edit.setOnClickListener(v -> setEditMode(!isEditMode));
            return holder;
        }
        final ChannelViewHolder holder = new ChannelViewHolder(mInflater.inflate(R.layout.item_channel, parent, false));
        holder.itemView.setOnClickListener(v -> {
            // The position is read at click time because moves shift rows after the holder was
            // bound.
            int position = holder.getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            if (holder.getItemViewType() == TYPE_OTHER) {
                moveOtherToMy(position);
            } else if (isEditMode) {
                moveMyToOther(position);
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            if (holder.getItemViewType() != TYPE_MY) {
                return false;
            }
            // A long press on a my channel enters edit mode and hands the holder to
            // ItemTouchHelper, since the callback turns off its own long-press drag.
            if (!isEditMode) {
                setEditMode(true);
            }
            mItemTouchHelper.startDrag(holder);
            return true;
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder header = (HeaderViewHolder) holder;
            boolean my = type == TYPE_MY_CHANNEL_HEADER;
            header.title.setText(my ? (mNews ? "我的频道" : "我的分类") : (mNews ? "频道推荐" : "更多分类"));
            header.edit.setVisibility(my ? View.VISIBLE : View.GONE);
            header.edit.setText(isEditMode ? "完成" : "编辑");
        } else {
            ChannelViewHolder item = (ChannelViewHolder) holder;
            ChannelMode mode = type == TYPE_MY
                    ? mMyChannelItems.get(position - COUNT_PRE_MY_HEADER)
                    : mOtherChannelItems.get(position - mMyChannelItems.size() - COUNT_PRE_OTHER_HEADER);
            item.name.setText(mode.getName());
            // The delete mark shows only on my channels in edit mode, so moved rows must be bound
            // again to update it.
            item.edit.setVisibility(type == TYPE_MY && isEditMode ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Adapter positions minus the header give list indices, and removing then inserting at the
        // target index works in both directions. Example: a move from 2 to 4 moves index 1 to
        // index 3.
        mMyChannelItems.add(toPosition - COUNT_PRE_MY_HEADER, mMyChannelItems.remove(fromPosition - COUNT_PRE_MY_HEADER));
        notifyItemMoved(fromPosition, toPosition);
    }

    private void setEditMode(boolean editMode) {
        isEditMode = editMode;
        notifyDataSetChanged();
    }

    private void moveMyToOther(int position) {
        ChannelMode mode = mMyChannelItems.remove(position - COUNT_PRE_MY_HEADER);
        mode.setType("1");
        mOtherChannelItems.add(0, mode);
        // After removal, the first other slot is the new my count plus both headers. Example: with
        // 3 mine, a tap at position 2 leaves 2, so the channel lands at position 4. Binding that
        // row again hides its delete mark.
        notifyItemMoved(position, mMyChannelItems.size() + COUNT_PRE_OTHER_HEADER);
        notifyItemChanged(mMyChannelItems.size() + COUNT_PRE_OTHER_HEADER);
    }

    private void moveOtherToMy(int position) {
        ChannelMode mode = mOtherChannelItems.remove(position - mMyChannelItems.size() - COUNT_PRE_OTHER_HEADER);
        mode.setType("0");
        mMyChannelItems.add(mode);
        // The channel is appended last among mine, whose positions end at the new my count.
        // Example: with 3 mine, a tap at position 6 takes other index 1 and lands at position 4.
        notifyItemMoved(position, mMyChannelItems.size());
        notifyItemChanged(mMyChannelItems.size());
    }

    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView edit;

        HeaderViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_channel_header);
            edit = itemView.findViewById(R.id.tv_channel_edit);
        }
    }

    static class ChannelViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final ImageView edit;

        ChannelViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_channel_name);
            edit = itemView.findViewById(R.id.iv_channel_delete);
        }
    }
}
