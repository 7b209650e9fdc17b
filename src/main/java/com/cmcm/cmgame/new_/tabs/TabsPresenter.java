/*
 * Loads the tabs description for the current cube and layout id and keeps only its "sub_tab"
 * entries that have their own description. It passes the view three parallel lists: tab ids,
 * titles and each tab's list of layouts. The lists live in fields that are rebuilt on every
 * successful load.
 */
package com.cmcm.cmgame.new_.tabs;

import com.cmcm.cmgame.ui.presenter.BasePresenter;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;
import com.cmcm.cmgame.gamedata.bean.TabStubDescInfo;
import com.cmcm.cmgame.gamedata.bean.TabsDescInfo;
import com.cmcm.cmgame.gamedata.manager.GameDataManager;

import java.util.ArrayList;
import java.util.List;

class TabsPresenter extends BasePresenter<TabsView> {
    private List<String> titles;
    private TabsDescInfo tabsInfo;
    private List<List<CubeLayoutInfo>> cubeLayouts;
    private List<String> tabIds;

    TabsPresenter(TabsView view) {
        super(view);
    }

    private void parseTabs() {
        List<CubeLayoutInfo> data = tabsInfo.getData();
        // The three lists grow together, so index i names the same tab in each, and a skipped
        // entry is left out of all three. Each list is sized to the full entry count as an upper
        // bound.
        cubeLayouts = new ArrayList<>(data.size());
        titles = new ArrayList<>(data.size());
        tabIds = new ArrayList<>(data.size());

        for (CubeLayoutInfo layout : data) {
            if ("sub_tab".equals(layout.getView())) {
                String id = layout.getId();
                TabStubDescInfo info = (TabStubDescInfo) GameDataManager.getInstance().getDescInfo(getCubeContext().getCubeId(), id);
                if (info == null) {
                    continue;
                }

                tabIds.add(id);
                cubeLayouts.add(info.getData());
                titles.add(info.getTitle());
            }
        }
    }

    @Override
    public void bind(CubeLayoutInfo layout, int position) {
        loadTabs(layout);
    }

    private void loadTabs(CubeLayoutInfo layout) {
        String id = layout.getId();
        String context = getCubeContext().getCubeId();
        tabsInfo = (TabsDescInfo) GameDataManager.getInstance().getDescInfo(context, id);
        if (tabsInfo == null) {
            // A missing description skips showTabs, so the view keeps what it already shows.
            return;
        }

        parseTabs();
        getView().showTabs(tabIds, titles, cubeLayouts);
    }
}
