/*
 * Shows the tabs in a TabsPagerView, handing it the presenter's cube context before the tab ids,
 * titles and per-tab layouts.
 */
package com.cmcm.cmgame.new_.tabs;

import android.view.View;

import androidx.annotation.NonNull;

import com.melnerex.desktop.R;
import com.cmcm.cmgame.TabsPagerView;
import com.cmcm.cmgame.cube.CubeContext;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;
import com.cmcm.cmgame.gamedata.holder.BaseCardHolder;

import java.util.List;

class TabsViewHolder extends BaseCardHolder<TabsPresenter> implements TabsView {
    private TabsPagerView pagerView;

    TabsViewHolder(@NonNull View itemView) {
        super(itemView);
        pagerView = itemView.findViewById(R.id.cmgamesdk_tabs_pager_view);
    }

    @Override
    public void showTabs(List<String> tabIds, List<String> titles, List<List<CubeLayoutInfo>> cubeLayouts) {
        CubeContext cubeContext = getPresenter().getCubeContext();
        // Nothing here checks the lists' lengths; they arrive index-aligned from the presenter.
        pagerView.setCubeContext(cubeContext);
        pagerView.setTabs(tabIds, titles, cubeLayouts);
    }

    @Override
    public TabsPresenter createPresenter() {
        return new TabsPresenter(this);
    }
}
