/*
 * Registers the group card type with the list: an item matches when its layout bean's view field
 * equals "card_three_one". A matching item is then inflated from the group-card layout and wrapped
 * in a new CardGroupViewHolder.
 */
package com.cmcm.cmgame.cube.cardgroup;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.melnerex.desktop.R;
import com.cmcm.cmgame.ui.list.delegate.BaseCardItem;
import com.cmcm.cmgame.cube.CubeContext;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;

public class CardGroupDelegate extends BaseCardItem {

    public CardGroupDelegate(CubeContext context) {
        super(context);
    }

    @Override
    public CardGroupViewHolder createViewHolder(View itemView) {
        return createHolder(itemView);
    }

    @Override
    public boolean matchesItem(Object bean, int position) {
        return isCardItem((CubeLayoutInfo) bean, position);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.cmgame_sdk_item_view_group_card;
    }

    public boolean isCardItem(CubeLayoutInfo bean, int position) {
        // The position argument is ignored, so matching depends only on the view string. A bean
        // whose view is null never matches, because equals is called on the literal.
        return "card_three_one".equals(bean.getView());
    }

    /**
     * 创建一个视图的ViewHolder
     */
    public CardGroupViewHolder createHolder(View view) {
        return new CardGroupViewHolder(view);
    }
}
