/*
 * Matches layout entries whose view type is "card_search" and creates a SearchCardHolder on the
 * search item layout for them. It follows the same delegate pattern as the group card, and
 * position is ignored.
 */
package com.cmcm.cmgame.new_.search;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.melnerex.desktop.R;
import com.cmcm.cmgame.ui.list.delegate.BaseCardItem;
import com.cmcm.cmgame.cube.CubeContext;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;

public class SearchCardDelegate extends BaseCardItem {

    public SearchCardDelegate(CubeContext context) {
        super(context);
    }

    @Override
    public SearchCardHolder createViewHolder(View itemView) {
        return newHolder(itemView);
    }

    @Override
    public boolean matchesItem(Object item, int position) {
        // A non-CubeLayoutInfo item throws ClassCastException at this cast.
        return matchesInfo((CubeLayoutInfo)item, position);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.cmgame_sdk_item_view_search;
    }

    public boolean matchesInfo(CubeLayoutInfo layoutInfo, int position) {
        // The literal-first comparison returns false for a null view type.
        return "card_search".equals(layoutInfo.getView());
    }

    public SearchCardHolder newHolder(View view) {
        return new SearchCardHolder(view);
    }
}
