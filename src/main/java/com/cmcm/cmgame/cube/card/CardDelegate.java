/*
 * Registers the card list item for layout entries whose view kind is "card_game_list". It inflates
 * the group-card layout and wraps each inflated view in a new CardViewHolder.
 */
package com.cmcm.cmgame.cube.card;

import android.view.View;

import com.melnerex.desktop.R;
import com.cmcm.cmgame.ui.list.delegate.BaseCardItem;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;
import com.cmcm.cmgame.cube.CubeContext;

public class CardDelegate extends BaseCardItem<CardViewHolder> {

    public CardDelegate(CubeContext context) {
        super(context);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.cmgame_sdk_item_view_group_card;
    }

    @Override
    public boolean matchesItem(CubeLayoutInfo bean, int position) {
        // Calling equals on the literal means a layout entry with a null view kind simply does not
        // match, rather than throwing.
        return "card_game_list".equals(bean.getView());
    }

    @Override
    public CardViewHolder createViewHolder(View itemView) {
        return new CardViewHolder(itemView);
    }

}
