package com.cmcm.cmgame.new_.banner;

import android.view.View;

import com.cmcm.cmgame.R;
import com.cmcm.cmgame.base.adapter.item.BaseCardItem;
import com.cmcm.cmgame.cube.CubeContext;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;

/**
 * Card item for layout entries whose view is "banner".
 */
public class BannerItem extends BaseCardItem<BannerViewHolder> {
    public BannerItem(CubeContext cubeContext) {
        super(cubeContext);
    }

    @Override
    public boolean matches(CubeLayoutInfo data, int position) {
        // Matching is on the view string only; the position is ignored.
        return "banner".equals(data.getView());
    }

    @Override
    public int getLayoutId() {
        return R.layout.cmgame_sdk_item_view_banner;
    }

    @Override
    public BannerViewHolder createHolder(View view) {
        return new BannerViewHolder(view);
    }
}
