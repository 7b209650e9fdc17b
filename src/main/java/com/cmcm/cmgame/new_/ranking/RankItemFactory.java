/*
 * List item delegate for ranking cards: it claims every CubeLayoutInfo whose view string is
 * "ranking", inflates cmgame_sdk_item_view_rank for it and wraps the view in a RankCardViewHolder.
 */
package com.cmcm.cmgame.new_.ranking;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.melnerex.desktop.R;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;
import com.cmcm.cmgame.ui.list.delegate.BaseCardItem;
import com.cmcm.cmgame.cube.CubeContext;

public class RankItemFactory extends BaseCardItem {
    public RankItemFactory(CubeContext cubeContext) {
        super(cubeContext);
    }

    @Override
    public boolean matchesItem(Object model, int position) {
        return isRankingItem((CubeLayoutInfo) model, position);
    }

    /**
     * The position is not used. A null view string gives false because equals is called on the
     * literal.
     */
    public boolean isRankingItem(CubeLayoutInfo model, int position) {
        return "ranking".equals(model.getView());
    }

    @Override
    public int getLayoutRes() {
        return R.layout.cmgame_sdk_item_view_rank;
    }

    @Override
    public RankCardViewHolder createViewHolder(View itemView) {
        return newHolder(itemView);
    }

    public RankCardViewHolder newHolder(View itemView) {
        return new RankCardViewHolder(itemView);
    }
}
