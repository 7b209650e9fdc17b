/*
 * Feeds the three-column game grid. It holds the game list plus the cube context and source tag
 * that each GameItemViewHolder receives on bind, inflates each item from the classify-grid layout,
 * and calls recycle on holders that the RecyclerView recycles.
 */
package com.cmcm.cmgame.cube.cardgroup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melnerex.desktop.R;
import com.cmcm.cmgame.cube.CubeContext;
import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.gamedata.viewholder.GameItemViewHolder;

import java.util.ArrayList;
import java.util.List;

public class GameListAdapter extends RecyclerView.Adapter {

    /**
     * Adapter-owned list; setGames replaces its contents, never the reference.
     */
    private List<GameInfo> games = new ArrayList<>();

    private CubeContext parent;
    private String sourceTag;

    public void bindItem(@NonNull GameItemViewHolder holder, int position) {
        final GameInfo gameInfo = games.get(position);

        // Context and tag are set on every bind, so a reused holder always carries the adapter's
        // current values.
        holder.setCubeContext(parent);
        holder.setSourceTag(sourceTag);
        holder.bind(gameInfo);
    }

    @Override
    public int getItemCount() {
        return games.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((GameItemViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        recycleItem((GameItemViewHolder) holder);
    }

    @NonNull
    public GameItemViewHolder createItemHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final View game_item = inflater.inflate(
                R.layout.cmgame_sdk_item_game_classify_grid, parent, false);
        return new GameItemViewHolder(game_item);
    }

    public void setGames(List<GameInfo> items) {
        // A null or empty list is ignored, and the grid keeps its previous games. For example, a
        // card whose games all fail to load keeps whatever the adapter last held.
        if (items == null || items.size() == 0) {
            return;
        }
        this.games.clear();
        this.games.addAll(items);
        // Refreshes the whole grid without item-level changes.
        notifyDataSetChanged();
    }

    public void recycleItem(@NonNull GameItemViewHolder holder) {
        holder.recycle();
    }

    public void setParent(CubeContext parent) {
        this.parent = parent;
    }

    public void setSourceTag(String sourceTag) {
        this.sourceTag = sourceTag;
    }
}
