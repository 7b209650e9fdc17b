package com.cmcm.cmgame.new_.recentplay;

import android.view.View;

import com.cmcm.cmgame.R;
import com.cmcm.cmgame.base.adapter.item.BaseCardItem;
import com.cmcm.cmgame.cube.CubeContext;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;

/**
 * Card item for layout entries whose view is "card_recent_play", inflating the recent-play layout.
 */
public class RecentPlayItem extends BaseCardItem<RecentPlayViewHolder> {
    public RecentPlayItem(CubeContext cubeContext) {
        super(cubeContext);
    }

    @Override
    public int getLayoutId() {
        return R.layout.cmgame_sdk_item_view_recent_play;
    }

    @Override
    public boolean matches(CubeLayoutInfo data, int position) {
        // Matching is on the view string only; the position is ignored.
        return "card_recent_play".equals(data.getView());
    }

    @Override
    public RecentPlayViewHolder createHolder(View view) {
        return new RecentPlayViewHolder(view);
    }
}
