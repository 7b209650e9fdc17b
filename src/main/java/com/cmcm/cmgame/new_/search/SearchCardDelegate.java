package com.cmcm.cmgame.new_.search;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cmcm.cmgame.R;
import com.cmcm.cmgame.core.adapter.delegate.BaseCardItem;
import com.cmcm.cmgame.cube.CubeContext;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;

/**
 * Adapter delegate for cube layout entries whose view type is "card_search".
 */
public class SearchCardDelegate extends BaseCardItem {

    public SearchCardDelegate(CubeContext context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View itemView) {
        return newHolder(itemView);
    }

    @Override
    public boolean matches(Object item, int position) {
        // The cast assumes every item offered to this delegate is a CubeLayoutInfo; anything else
        // throws ClassCastException.
        return matchesInfo((CubeLayoutInfo)item, position);
    }

    @Override
    public int getLayoutId() {
        return R.layout.cmgame_sdk_item_view_search;
    }

    public boolean matchesInfo(CubeLayoutInfo layoutInfo, int position) {
        // Constant-first equals, so a null view type simply does not match.
        return "card_search".equals(layoutInfo.getView());
    }

    public SearchCardHolder newHolder(View view) {
        return new SearchCardHolder(view);
    }
}
