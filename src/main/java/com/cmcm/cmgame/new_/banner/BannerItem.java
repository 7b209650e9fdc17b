/*
 * Maps layout entries whose view type is "banner" to the banner layout and a BannerViewHolder.
 * Calling equals on the constant lets a null view type simply not match.
 */
package com.cmcm.cmgame.new_.banner;

import android.view.View;

import com.melnerex.desktop.R;
import com.cmcm.cmgame.ui.list.delegate.BaseCardItem;
import com.cmcm.cmgame.cube.CubeContext;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;

public class BannerItem extends BaseCardItem<BannerViewHolder> {
    public BannerItem(CubeContext cubeContext) {
        super(cubeContext);
    }

    @Override
    public boolean matchesItem(CubeLayoutInfo data, int position) {
        return "banner".equals(data.getView());
    }

    @Override
    public int getLayoutRes() {
        return R.layout.cmgame_sdk_item_view_banner;
    }

    @Override
    public BannerViewHolder createViewHolder(View view) {
        return new BannerViewHolder(view);
    }
}
