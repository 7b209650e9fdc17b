/*
 * Fills a grid of video cards from a list of VideoItem entries, each card showing a title, a
 * description, an icon and a newly built CmVideoPlayer. The owning holder supplies the items, an
 * optional width-to-height ratio, the card context and the template id. bindItem combines these,
 * taking the game id from the item's target and passing it, with the tab and template ids, to both
 * the player and the click report. A tap launches the target and reports action 17.
 */
package com.cmcm.cmgame.cube.video;

import android.content.Context;
import android.graphics.Outline;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melnerex.desktop.R;
import com.cmcm.cmgame.action.ActionLauncher;
import com.cmcm.cmgame.ui.image.ImageLoader;
import com.cmcm.cmgame.common.view.RatioFrameLayout;
import com.cmcm.cmgame.cube.CubeContext;
import com.cmcm.cmgame.report.ReportEvent;

import java.util.ArrayList;
import java.util.List;

public class VideoGroupAdapter extends RecyclerView.Adapter {


    /**
     * Finds the card's views once. On API 21 and above it also clips the whole card to a rounded
     * rectangle, whose radius comes from a dimension resource and whose size is taken from the
     * view on each outline request.
     */
    static class VideoViewHolder extends RecyclerView.ViewHolder {
        RatioFrameLayout container;
        TextView title;
        TextView subtitle;
        ImageView icon;

        public VideoViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.video_player_container);
            title = itemView.findViewById(R.id.title_tv);
            subtitle = itemView.findViewById(R.id.subtitle_tv);
            icon = itemView.findViewById(R.id.icon_img);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Context context = itemView.getContext();
                int radius = (int) context.getResources().getDimension(R.dimen.cmgame_sdk_video_card_radius);
                itemView.setOutlineProvider(new ViewOutlineProvider() {
                    @Override
                    public void getOutline(View view, Outline outline) {
                        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
                    }
                });
                itemView.setClipToOutline(true);
            }
        }

        public void setRatio(float ratio) {
            container.setRatio(ratio);
        }
    }

    /**
     * The adapter owns this list; setItems replaces its contents and never swaps in the caller's
     * list.
     */
    private ArrayList<VideoGroupDesc.VideoItem> items = new ArrayList<>();
    /**
     * A value of 0 means no ratio has been set, and bindItem then leaves each container's ratio
     * untouched.
     */
    private float scaleRatio = 0;
    /**
     * Must be set before any item is bound or clicked, because both bindItem and the click handler
     * call getTabId on it.
     */
    private CubeContext cardContext;
    private String templateId;


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because inflateHolder, the only factory here, always returns a
        // VideoViewHolder.
        bindItem((VideoViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    // Returns the text after the first '=' (the whole string if there is none).
    private String extractValue(String s) {
        if(s == null ) {
            return "";
        }
        // Examples: "a?id=42" gives "42". "abc" has no '=', so indexOf returns -1 and the
        // substring starts at 0. "k=v=w" keeps "v=w".
        String res = s.substring(s.indexOf('=') + 1, s.length());
        return res;
    }

    @NonNull
    public VideoViewHolder inflateHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cmgame_sdk_item_video, parent, false);
        return new VideoViewHolder(view);
    }

    public void bindItem(@NonNull VideoViewHolder holder, int position) {
        Context context = holder.itemView.getContext();
        if (scaleRatio != 0) {
            holder.setRatio(scaleRatio);
        }
        VideoGroupDesc.VideoItem item = items.get(position);
        holder.title.setText(item.getTitle());
        holder.subtitle.setText(item.getDesc());
        ImageLoader.loadImage(context, item.getIcon(), holder.icon);

        // A new player is built on every bind, including rebinds of a recycled holder, and is
        // handed that holder's container.
        CmVideoPlayer player = new CmVideoPlayer(context);
        // Computed once and captured, so the player and the click report use the same id.
        final String gameId = extractValue(item.getTarget());
        player.setGameId(gameId);
        player.setTabId(cardContext.getTabId());
        player.setTemplateId(templateId);
        player.setRootView(holder.container);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            player.setPreviewImage(context.getDrawable(R.drawable.cmgame_sdk_bg_rectangle_gray));
        }
        // An item with no URL never gets a video set or started here, so the card shows only the
        // preview image where one was set.
        if (!TextUtils.isEmpty(item.getVideoUrl())) {
            player.setVideoUrl(item.getVideoUrl());
            player.start();
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tab id is read at click time, so it comes from whatever card context is
                // current then.
                ActionLauncher.launch(v.getContext(), item.getTarget());
                new ReportEvent()
                        .setAction(17)
                        .setGameId(gameId).setTabId(cardContext.getTabId())
                        .setTemplateId(templateId)
                        .report();
            }
        });
    }


    public void setItems(List<VideoGroupDesc.VideoItem> items) {
        if (items == null) {
            return;
        }
        this.items.clear();
        this.items.addAll(items);
        // Rebinds every card, and each rebind creates a new player.
        notifyDataSetChanged();
    }

    public void setScale(int x, int y) {
        if (y != 0) {
            // Example: setScale(16, 9) gives about 1.78. A height of 0 keeps the previous ratio
            // instead of an infinite one.
            scaleRatio = x * 1.0f / y;
        }
    }

    public void setCardContext(CubeContext cardContext) {
        this.cardContext = cardContext;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }


}
