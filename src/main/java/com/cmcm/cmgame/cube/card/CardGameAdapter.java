/*
 * Binds a vertical list of game rows for one card. Each row shows the game's icon, name, joined
 * type tags and slogan. setGames copies the data into the adapter's own list, and setListener and
 * setPageTag supply the cube context and page tag that each bound row uses for reporting. Every
 * bind reports a show event and attaches a click handler. The row holder registers a visibility
 * listener with ViewLifecycleManager on bind and removes it on recycle, so a visible-report fires
 * at most once per game while its flag is set.
 */
package com.cmcm.cmgame.cube.card;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melnerex.desktop.R;
import com.cmcm.cmgame.ui.image.ImageLoader;
import com.cmcm.cmgame.cube.CubeContext;
import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.report.GameReporter;
import com.cmcm.cmgame.report.ReportEvent;
import com.cmcm.cmgame.utils.GameClickHelper;
import com.cmcm.cmgame.utils.ViewUtils;
import com.cmcm.cmgame.lifecycle.ViewLifecycleManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 卡片游戏adapter
 */
public class CardGameAdapter extends RecyclerView.Adapter {

    private CubeContext listener;
    /**
     * A non-null keyword selects search-page reporting and sends the extra click events; null
     * selects favorite_page parameters.
     */
    private String keyword = "";
    private String pageTag;
    private ArrayList<GameInfo> games = new ArrayList<>();


    @Override
    public int getItemCount() {
        return games.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The show type doubles as the view type; entries with show type 100 are what
        // findGroupName treats as group headers.
        return games.get(position).getShowType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((GameItemHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateItem(parent, viewType);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        recycleItem((GameItemHolder) holder);
    }

    @NonNull
    public GameItemHolder inflateItem(@NonNull ViewGroup parent, int viewType) {
        // The same search-item layout is inflated whatever the viewType, so header and game
        // entries share one holder type.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cmgame_sdk_search_item_layout, parent, false);
        return new GameItemHolder(view);
    }

    public void setGames(List<GameInfo> games) {
        // A null list is ignored and the current rows are kept; otherwise the old contents are
        // replaced in full.
        if (games == null) return;
        this.games.clear();
        this.games.addAll(games);
        notifyDataSetChanged();
    }


    public void bindItem(@NonNull GameItemHolder holder, int position) {
        final GameInfo game = games.get(position);

        holder.listener = listener;
        holder.pageTag = pageTag;
        ImageLoader.loadImage(holder.icon.getContext(), game.getIconUrlSquare(), holder.icon);
        holder.title.setText(game.getName());
        // The divider is hidden only under the last row. With 5 games, position 4 gets no divider
        // and positions 0 to 3 show one.
        holder.divider.setVisibility(position == games.size() - 1 ? View.GONE : View.VISIBLE);
        StringBuilder tag = new StringBuilder();
        // Joins the type tags with " | ". For example, ["A", "B", "C"] gives "A | B | C", and an
        // empty list leaves the tag text empty.
        for (int i = 0; i < game.getTypeTagList().size(); i++) {
            tag.append(game.getTypeTagList().get(i));
            if (i < game.getTypeTagList().size() - 1) {
                tag.append(" | ");
            }
        }
        final GameReporter.ReportParams params;
        // The reported position comes from the holder's adapter position, while the displayed data
        // comes from the bind position.
        int pos = holder.getAdapterPosition();
        String groupName = findGroupName(pos);
        // When no header is found at or above the row, the reported position is shifted down by
        // one. With no header, a row at adapter position 3 is reported as 2.
        if (TextUtils.isEmpty(groupName)) {
            pos = pos - 1;
        }
        if (keyword != null) {
            params = new GameReporter.ReportParams("search_page", groupName, "v2", 0, pos);
        } else {
            params = new GameReporter.ReportParams("favorite_page", groupName, "v2", 0, pos);
        }
        holder.tag.setText(tag);
        holder.desc.setText(game.getSlogan());

        holder.itemRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (keyword != null) {
                    GameReporter.getInstance().reportClick(game.getGameId(), keyword, game.getTypeTagList(), params.pageName, params.groupName, params.version, params.source, params.position);
                    new ReportEvent().setAction(2).setTitle(game.getName()).setCubeId(listener.getCubeId()).setPageTag(pageTag).send();
                }
                // Runs on every click, whether or not the search reports above were sent.
                GameClickHelper.handleClick(game, params);
            }
        });
        // Sent on every bind, so a row that scrolls out and is bound again reports another show.
        GameReporter.getInstance().reportShow(game.getGameId(), keyword, game.getTypeTagList(), params.pageName, params.groupName, params.version, params.source, params.position);

        // Must come after listener and pageTag are set on the holder, because the visibility
        // listener reads both when it fires.
        holder.bindGame(game);
    }

    /**
     * Name of the nearest group header at or above the given position, or "" if none.
     */
    private String findGroupName(int pos) {
        String groupName = "";
        // Walks backwards from pos to index 0 and stops at the first show type 100 entry. If pos
        // is negative, the loop does not run and "" is returned.
        for (int i = pos; i >= 0; i--) {
            if (games.get(i).getShowType() == 100) {
                groupName = games.get(i).getName();
                break;
            }
        }
        return groupName;
    }

    public void recycleItem(@NonNull GameItemHolder holder) {
        super.onViewRecycled(holder);
        // Removes the visibility listener so a recycled holder no longer reports for the game it
        // last showed.
        holder.unbind();
    }

    public void setListener(CubeContext listener) {
        this.listener = listener;
    }

    public void setPageTag(String pageTag) {
        this.pageTag = pageTag;
    }

    /**
     * 游戏item
     */
    public static class GameItemHolder extends RecyclerView.ViewHolder {
        private View itemRoot, divider;
        private ImageView icon;
        private TextView title, tag, desc, playButton;
        /**
         * Set by bindItem on each bind and read when the visible-report event is sent.
         */
        CubeContext listener;
        String pageTag;
        private GameInfo game;

        GameItemHolder(@NonNull View itemView) {
            super(itemView);
            this.itemRoot = itemView;
            icon = itemView.findViewById(R.id.game_icon_img);
            title = itemView.findViewById(R.id.game_title_tv);
            tag = itemView.findViewById(R.id.game_tag_tv);
            desc = itemView.findViewById(R.id.game_desc_tv);
            playButton = itemView.findViewById(R.id.play_btn);
            divider = itemView.findViewById(R.id.divider_view);
        }

        /**
         * Called by ViewLifecycleManager. It sends event action 6 only when a game is bound, the
         * game still needs a visible report, and the row passes ViewUtils.isVisible. It then
         * clears the game's flag so later checks skip it.
         */
        private ViewLifecycleManager.ViewVisibleListener visibilityListener = new ViewLifecycleManager.ViewVisibleListener() {
            @Override
            public void onVisibleCheck() {
                if (game == null) {
                    return;
                }
                if (!game.isNeedReportVisible()) {
                    return;
                }
                if (ViewUtils.isVisible(itemView)) {
                    new ReportEvent().setAction(6).setTitle(game.getName()).setCubeId(listener.getCubeId()).setPageTag(pageTag).send();
                    game.setNeedReportVisible(false);
                }
            }
        };

        public void bindGame(GameInfo game) {
            this.game = game;
            // Each bind adds the listener again; unbind is the matching removal.
            ViewLifecycleManager.getInstance().addListener(visibilityListener);
        }

        public void unbind() {
            ViewLifecycleManager.getInstance().removeListener(visibilityListener);
        }
    }


}
