// Stand-in for an internal of the cmgame mini-game SDK (com.cmcm.cmgame), with only the members that
// the SDK copies in src/main/java call.
package com.cmcm.cmgame.gamedata.bean;

import java.util.List;

/** A tabs card: its tabs ("sub_tab" entries). */
public class TabsDescInfo extends BaseCardDescInfo {
    private List<CubeLayoutInfo> data;

    public List<CubeLayoutInfo> getData() {
        return data;
    }
}
