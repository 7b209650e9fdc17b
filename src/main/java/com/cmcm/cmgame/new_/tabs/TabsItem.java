package com.cmcm.cmgame.new_.tabs;

import android.text.TextUtils;
import android.view.View;

import com.cmcm.cmgame.R;
import com.cmcm.cmgame.base.adapter.item.BaseCardItem;
import com.cmcm.cmgame.cube.CubeContext;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;

/**
 * Card item for layout entries whose view is "tabs".
 */
public class TabsItem extends BaseCardItem<TabsViewHolder> {
    public TabsItem(CubeContext cubeContext) {
        super(cubeContext);
    }

    @Override
    public boolean matches(CubeLayoutInfo data, int position) {
        // TextUtils.equals also accepts a null view string and then returns false.
        return TextUtils.equals(data.getView(), "tabs");
    }

    @Override
    public int getLayoutId() {
        return R.layout.cmgame_sdk_item_view_tabs;
    }

    @Override
    public TabsViewHolder createHolder(View view) {
        return new TabsViewHolder(view);
    }
}
