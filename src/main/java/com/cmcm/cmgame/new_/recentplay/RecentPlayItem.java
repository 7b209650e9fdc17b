/*
 * Maps layout entries with view type "card_recent_play" to the recent-play layout and creates a
 * RecentPlayViewHolder for each inflated view.
 */
package com.cmcm.cmgame.new_.recentplay;

import android.view.View;

import com.melnerex.desktop.R;
import com.cmcm.cmgame.ui.list.delegate.BaseCardItem;
import com.cmcm.cmgame.cube.CubeContext;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;

public class RecentPlayItem extends BaseCardItem<RecentPlayViewHolder> {
    public RecentPlayItem(CubeContext cubeContext) {
        super(cubeContext);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.cmgame_sdk_item_view_recent_play;
    }

    @Override
    public boolean matchesItem(CubeLayoutInfo data, int position) {
        // A null view type does not match, since equals is called on the constant.
        return "card_recent_play".equals(data.getView());
    }

    @Override
    public RecentPlayViewHolder createViewHolder(View view) {
        return new RecentPlayViewHolder(view);
    }
}
