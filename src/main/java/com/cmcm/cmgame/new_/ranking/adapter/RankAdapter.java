/*
 * Adapter for the games below the podium of a ranking card, shown in the card's inner list. The
 * card passes the tail of its game list through setItems together with the tab and card ids, and
 * every row is rebound from that stored copy. Each RankItemViewHolder shows its rank, name, tags
 * and slogan at bind time. It loads its icon only once the row is visible on screen, through a
 * listener registered with ViewLifecycleManager on bind and removed again when the row is
 * recycled.
 */
package com.cmcm.cmgame.new_.ranking.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melnerex.desktop.R;
import com.cmcm.cmgame.cube.rankcard.reportview.RankCardReportLayout;
import com.cmcm.cmgame.lifecycle.ViewLifecycleManager;
import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.ui.image.ImageLoader;
import com.cmcm.cmgame.report.ReportEvent;
import com.cmcm.cmgame.utils.ViewUtils;
import com.cmcm.cmgame.utils.GameClickHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class RankAdapter extends RecyclerView.Adapter {

    /**
     * Own copy of the rows, replaced as a whole by setItems.
     */
    private ArrayList<GameInfo> items = new ArrayList<>();
    private String tabId;
    private String templateId;

    public void setItems(List<GameInfo> gameInfo) {
        // null is ignored and keeps the current rows; an empty list clears them.
        if (gameInfo == null) {
            return;
        }
        items.clear();
        items.addAll(gameInfo);

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemViewHolder is the only place holders are made.
        bindItem((RankItemViewHolder) holder, position);
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        recycleItem((RankItemViewHolder) holder);
    }

    @NonNull
    public RankItemViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cmgame_sdk_ranking_adapter_item, parent, false);
        return new RankItemViewHolder(view);
    }

    public void bindItem(@NonNull RankItemViewHolder holder, int position) {
        holder.bindGame(items.get(position), position, tabId, templateId, getItemCount());
    }

    public void setTabId(String tabId) {
        this.tabId = tabId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    /**
     * Base recycling runs first. The holder then drops its visibility listener and icon, so a
     * later bind starts from the placeholder.
     */
    public void recycleItem(@NonNull RankItemViewHolder holder) {
        super.onViewRecycled(holder);
        holder.recycle();
    }

    public static class RankItemViewHolder extends RecyclerView.ViewHolder {
        private RankCardReportLayout reportLayout;
        private TextView rankingNumView;
        private ImageView iconView;
        private TextView titleView;
        private TextView descView;
        private GameInfo game;
        /**
         * True while the icon is still pending; the listener loads it once and then sets this to
         * false.
         */
        private boolean iconPending = true;
        private TextView tagView;
        private final View dividerLine;

        RankItemViewHolder(@NonNull View itemView) {
            super(itemView);

            reportLayout = itemView.findViewById(R.id.root_view);
            rankingNumView = itemView.findViewById(R.id.cmgame_sdk_rank_adapter_item_ranking_num);
            iconView = itemView.findViewById(R.id.cmgame_sdk_rank_adapter_item_game_icon_img);
            titleView = itemView.findViewById(R.id.cmgame_sdk_rank_adapter_item_game_title_tv);
            tagView = itemView.findViewById(R.id.cmgame_sdk_rank_adapter_item_game_tag_tv);
            descView = itemView.findViewById(R.id.cmgame_sdk_rank_adapter_item_game_desc_tv);
            dividerLine = itemView.findViewById(R.id.cmgame_sdk_rank_adapter_item_divide_line);
        }


        // Loads the icon once, the first time the item is seen on screen
        private ViewLifecycleManager.ViewVisibleListener visibilityListener = new ViewLifecycleManager.ViewVisibleListener() {
            @Override
            public void onVisibleCheck() {
                // Nothing to do before the first bind, or once the icon has been requested for the
                // current game.
                if (iconView == null || game == null
                        || !iconPending) {
                    return;
                }

                if (ViewUtils.isVisibleOnScreen(itemView)) {
                    // The flag is cleared before loading, so later checks in the same bind do not
                    // start a second load.
                    iconPending = false;

                    Context context = iconView.getContext();

                    ImageLoader.loadImage(context, game.getIconUrlSquare(), iconView);
                }
            }
        };

        private void registerVisibility() {
            ViewLifecycleManager.getInstance().addListener(visibilityListener);
        }

        private void unregisterVisibility() {
            ViewLifecycleManager.getInstance().removeListener(visibilityListener);
        }

        /**
         * Resetting the flag and showing the placeholder keeps a reused row from showing the
         * previous game's icon until its own loads.
         */
        void bindGame(GameInfo gameInfo, int position, String tabId, String templateId, int total) {
            this.game = gameInfo;
            iconPending = true;

            reportLayout.setGameInfo(gameInfo);
            reportLayout.setTabId(tabId);
            reportLayout.setTemplateId(templateId);

            iconView.setImageResource(R.drawable.cmgame_sdk_default_loading_game);
            titleView.setText(gameInfo.getName());
            StringBuilder tagBuilder = new StringBuilder();
            // Tags are joined with " | " and no trailing separator, e.g. [Puzzle, Casual] becomes
            // "Puzzle | Casual". An empty tag list leaves the tag view blank.
            for (int j = 0; j < gameInfo.getTypeTagList().size(); j++) {
                tagBuilder.append(gameInfo.getTypeTagList().get(j));
                if (j < gameInfo.getTypeTagList().size() - 1) {
                    tagBuilder.append(" | ");
                }
            }
            // Rows start below the three podium games, so position 0 shows rank 4 and position 2
            // shows rank 6.
            rankingNumView.setText(String.format(Locale.getDefault(), "%d", position + 4));
            tagView.setText(tagBuilder);
            descView.setText(gameInfo.getSlogan());

            // This row click has no empty-name or fast-click check, unlike the podium slots, and
            // it reports before starting the game.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new ReportEvent().report(gameInfo.getName(), tabId, templateId);

                    GameClickHelper.startGame(gameInfo, null);
                }
            });

            // Only the last row hides its divider, e.g. the row at position 2 when total is 3.
            // INVISIBLE keeps its height.
            dividerLine.setVisibility(position == total - 1 ? View.INVISIBLE : View.VISIBLE);

            // Registered on every bind and removed in recycle, so only rows in use receive
            // visibility checks.
            registerVisibility();
        }

        public void recycle() {
            unregisterVisibility();
            iconView.setImageBitmap(null);
            iconPending = true;
        }
    }
}
