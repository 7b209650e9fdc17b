/*
 * Renders picked media as image cells in a RecyclerView, with one extra trailing cell that starts
 * the add flow. getItemCount decides whether that extra cell exists, getItemViewType marks the
 * index equal to list.size() as TYPE_CAMERA through isShowAddItem, and onBindViewHolder either
 * hooks the add listener onto that cell or loads the media's file into the image. setList and
 * setSelectMax only store values and call no notify method, so the caller has to refresh the
 * adapter after changing them.
 */
package com.melnerex.universal.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.melnerex.universal.R;
import com.melnerex.universal.utils.GlideUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows the picked media as a grid, plus one trailing "add" cell while an add listener is set and
 * fewer than selectMax items are present.
 */
public class SugImageAdapter extends RecyclerView.Adapter<SugImageAdapter.ViewHolder> {

    /**
     * View type for the add cell; TYPE_PICTURE below marks media cells. Both types inflate the
     * same layout, so the type only changes what onBindViewHolder does.
     */
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;
    /**
     * Positions from 0 to list.size() - 1 index straight into this list, and setList swaps the
     * reference rather than copying items.
     */
    public List<LocalMedia> list = new ArrayList<>();
    private LayoutInflater mInflater;
    protected OnItemClickListener mItemClickListener;
    /**
     * Read only by getItemCount: once the list holds this many items, the add cell is no longer
     * counted.
     */
    private int selectMax = 9;
    private Context context;
    /**
     * Stays null with the one-argument constructor, in which case getItemCount never adds the
     * extra cell and the add branch in onBindViewHolder is never reached.
     */
    private onAddPicClickListener mOnAddPicClickListener;

    public SugImageAdapter(Context context) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
    }

    public SugImageAdapter(Context context, onAddPicClickListener mOnAddPicClickListener) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    /**
     * Takes effect only at the next getItemCount call, such as after a notify on the adapter.
     */
    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    /**
     * Stores the caller's list itself, so later changes the caller makes to it show up here once
     * the adapter is notified.
     */
    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    @Override
    public int getItemCount() {
        // With an add listener and selectMax 9: 3 items give 4 cells, the add cell at index 3; 9
        // items give 9 cells and no add cell. An empty list gives a single add cell at position 0.
        if (mOnAddPicClickListener != null && list.size() < selectMax) {
            return list.size() + 1;
        } else {
            return list.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        //最后一个显示加号图片
        if (isShowAddItem(position)) {
            return TYPE_CAMERA;
        } else {
            return TYPE_PICTURE;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // viewType is ignored here; add and media cells share the sug_image layout and differ only
        // in binding.
        View view = mInflater.inflate(R.layout.sug_image, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    /**
     * 创建ViewHolder
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;

        public ViewHolder(View view) {
            super(view);
            mImg = (ImageView) view.findViewById(R.id.fiv);
        }
    }

    /**
     * size equals list.size() in both branches, so with 3 items only position 3 is the add cell.
     */
    private boolean isShowAddItem(int position) {
        int size = list.size() == 0 ? 0 : list.size();
        return position == size;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        //最后一张显示加号   记得判断点击位置来开启相册或拍照
        if (getItemViewType(position) == TYPE_CAMERA) {
            // Reached only when getItemCount counted the extra cell, which needs
            // mOnAddPicClickListener to be non-null.
            viewHolder.mImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnAddPicClickListener.onAddPicClick();
                }
            });
        } else {
            // Here position is below list.size(), because the only position equal to the size is
            // bound as TYPE_CAMERA above.
            LocalMedia media = list.get(position);
            int mimeType = PictureMimeType.getMimeType(media.getMimeType());
            String path = "";
            // The second condition is true exactly when isCompressed() is true, so isCompressed() wins
            // over isCut(); getPath() is used only when both are false.
            if (media.isCut() && !media.isCompressed()) {
                // 裁剪过
                path = media.getCutPath();
            } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                path = media.getCompressPath();
            } else {
                // 原图
                path = media.getPath();
            }
            // Integer division by 1024 logs whole kilobytes: a 2560-byte file logs "2k".
            if (media.isCompressed()) {
                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                Log.i("compress image result:", new File(media.getCompressPath()).length() / 1024 + "k");
                Log.i("压缩地址::", media.getCompressPath());
            }
            Log.i("原图地址::", media.getPath());

            if (media.isCut()) {
                Log.i("裁剪地址::", media.getCutPath());
            }

            // Audio entries show a fixed drawable and never go to Glide, so the path chosen above
            // is unused for them.
            if (mimeType == PictureMimeType.ofAudio()) {
                viewHolder.mImg
                        .setImageResource(R.drawable.audio_placeholder);
            } else {
                // Crops to fill the cell and shows a colour while loading; bitmaps are kept out of
                // the memory cache, while the disk cache keeps both source and transformed data.
                RequestOptions mOptions = GlideUtils.INSTANCE.RequestOptions()
                        .centerCrop()
                        .placeholder(R.color.color_f6)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                GlideUtils.INSTANCE.with(viewHolder.itemView.getContext())
                        .load(path)
                        .apply(mOptions)
                        .into(viewHolder.mImg);
            }
            //itemView 的点击事件
            if (mItemClickListener != null) {
                // Attached only if a listener was set before this bind, so setting one later
                // reaches only cells bound afterwards. The index is read at click time because the
                // bound position goes stale once items move; for a removed holder it is
                // RecyclerView.NO_POSITION (-1).
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int adapterPosition = viewHolder.getAdapterPosition();
                        mItemClickListener.onItemClick(adapterPosition, v);
                    }
                });
            }
        }
    }

    /**
     * Does not rebind existing cells.
     */
    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;

    }

    public interface OnItemClickListener {
        /**
         * item的点击事件
         *
         * @param position 索引
         * @param v        itemView
         */
        void onItemClick(int position, View v);
    }

    /**
     * 点击添加图片跳转
     */
    public interface onAddPicClickListener {
        /**
         * Called with no arguments; the receiver decides whether to open the album or the camera.
         */
        void onAddPicClick();
    }
}
