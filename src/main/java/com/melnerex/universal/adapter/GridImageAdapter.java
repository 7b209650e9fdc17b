/*
 * Backs a RecyclerView grid of picked media. The item count and view type add one add cell at
 * index list.size while the list is below selectMax, and binding either shows the add image or
 * loads the media's final file with Glide. The list and the limit are plain fields with no change
 * notification, so callers call notifyDataSetChanged after setList or setSelectMax.
 */
package com.melnerex.universal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnItemClickListener;
import com.melnerex.universal.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The grid of picked pictures, plus one trailing "add" cell while fewer than selectMax are
 * picked; a tap on a picture goes to the item-click listener, one on the add cell to the add
 * listener.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    private static final int TYPE_CAMERA = 1;
    private static final int TYPE_PICTURE = 2;

    private final LayoutInflater mInflater;
    private final onAddPicClickListener mOnAddPicClickListener;
    /**
     * setList stores the caller's list itself, so getData returns that same object, and changes
     * made to it show up on the next bind.
     */
    private List<LocalMedia> list = new ArrayList<>();
    private int selectMax = 9;
    private OnItemClickListener mItemClickListener;

    public GridImageAdapter(Context context, onAddPicClickListener mOnAddPicClickListener) {
        this.mInflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    public List<LocalMedia> getData() {
        return list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // e.g. selectMax 9 with 3 picks gives 4 cells, the last one the add cell; 9 picks give 9
        // cells and no add cell.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the index right after the last picture is the add cell, and it is never reached
        // once the list fills selectMax.
        return position == list.size() ? TYPE_CAMERA : TYPE_PICTURE;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both types use one layout and differ only in what onBindViewHolder puts in it.
        return new ViewHolder(mInflater.inflate(R.layout.gv_filter_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_CAMERA) {
            holder.mImg.setImageResource(R.drawable.gv_add);
            holder.itemView.setOnClickListener(v -> mOnAddPicClickListener.onAddPicClick());
            return;
        }
        LocalMedia media = list.get(position);
        String path;
        if (media.isCompressed()) {
            // compressed, or cut and then compressed: the compressed file is the final one
            path = media.getCompressPath();
        } else if (media.isCut()) {
            path = media.getCutPath();
        } else {
            path = media.getPath();
        }
        Glide.with(holder.itemView.getContext()).load(path).centerCrop().into(holder.mImg);
        // The position is read at click time, so it follows moves and removals made since binding;
        // RecyclerView gives NO_POSITION (-1) while it is updating.
        holder.itemView.setOnClickListener(v -> {
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView mImg;

        ViewHolder(View view) {
            super(view);
            mImg = view.findViewById(R.id.fiv);
        }
    }

    public interface onAddPicClickListener {
        void onAddPicClick();
    }
}
