/*
 * Maps layout entries whose view type is "card_reward" to the incentives layout and an
 * IncentivesViewHolder.
 */
package com.cmcm.cmgame.cube.incentives;

import android.view.View;

import com.melnerex.desktop.R;
import com.cmcm.cmgame.ui.list.delegate.BaseCardItem;
import com.cmcm.cmgame.cube.CubeContext;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;

public class IncentivesItem extends BaseCardItem<IncentivesViewHolder> {
    public IncentivesItem(CubeContext cubeContext) {
        super(cubeContext);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.cmgame_sdk_item_view_incentives;
    }

    @Override
    public boolean matchesItem(CubeLayoutInfo data, int position) {
        // Calling equals on the constant means a null view type does not throw; it just fails to
        // match.
        return "card_reward".equals(data.getView());
    }

    @Override
    public IncentivesViewHolder createViewHolder(View view) {
        return new IncentivesViewHolder(view);
    }
}
