package com.cmcm.cmgame.cube.card;

import android.view.View;

import com.cmcm.cmgame.R;
import com.cmcm.cmgame.base.adapter.delegate.BaseCardItem;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;
import com.cmcm.cmgame.cube.CubeContext;

/**
 * Handles cube layout entries whose view type is "card_game_list".
 */
public class CardDelegate extends BaseCardItem<CubeLayoutInfo, CardViewHolder> {

    public CardDelegate(CubeContext context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.cmgame_sdk_item_view_group_card;
    }

    @Override
    public boolean isForViewType(CubeLayoutInfo bean, int position) {
        // Exact match only; a null view never matches.
        return "card_game_list".equals(bean.getView());
    }

    @Override
    public CardViewHolder createHolder(View itemView) {
        return new CardViewHolder(itemView);
    }

}
