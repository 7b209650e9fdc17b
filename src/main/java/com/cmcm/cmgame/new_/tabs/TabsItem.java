/*
 * Maps layout entries with view type "tabs" to the tabs layout and a TabsViewHolder.
 */
package com.cmcm.cmgame.new_.tabs;

import android.text.TextUtils;
import android.view.View;

import com.melnerex.desktop.R;
import com.cmcm.cmgame.ui.list.delegate.BaseCardItem;
import com.cmcm.cmgame.cube.CubeContext;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;

public class TabsItem extends BaseCardItem<TabsViewHolder> {
    public TabsItem(CubeContext cubeContext) {
        super(cubeContext);
    }

    @Override
    public boolean matchesItem(CubeLayoutInfo data, int position) {
        // TextUtils.equals tolerates a null view type, which just fails to match.
        return TextUtils.equals(data.getView(), "tabs");
    }

    @Override
    public int getLayoutRes() {
        return R.layout.cmgame_sdk_item_view_tabs;
    }

    @Override
    public TabsViewHolder createViewHolder(View view) {
        return new TabsViewHolder(view);
    }
}
