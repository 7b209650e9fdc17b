// Stand-in for an internal of the cmgame mini-game SDK (com.cmcm.cmgame), with only the members that
// the SDK copies in src/main/java call.
package com.cmcm.cmgame.gamedata.bean;

/** One card of a cube: its view type (e.g. "card_game_list", "banner") and id. */
public class CubeLayoutInfo {
    private String id;
    private String view;

    public String getId() {
        return id;
    }

    public String getView() {
        return view;
    }
}
