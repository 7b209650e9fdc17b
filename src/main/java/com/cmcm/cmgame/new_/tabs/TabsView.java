/*
 * Contract the tabs presenter drives: three index-aligned lists of tab ids, titles and per-tab
 * layouts.
 */
package com.cmcm.cmgame.new_.tabs;

import com.cmcm.cmgame.cube.BaseCardView;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;

import java.util.List;

public interface TabsView extends BaseCardView {
    void showTabs(List<String> tabIds, List<String> titles, List<List<CubeLayoutInfo>> cubeLayouts);
}
