// Stand-in for an internal of the cmgame mini-game SDK (com.cmcm.cmgame), with only the members that
// the SDK copies in src/main/java call.
package com.cmcm.cmgame.gamedata.bean;

import java.util.List;

/** A ranking card: its title and the game ids in rank order. */
public class RankCardDescInfo extends BaseCardDescInfo {
    private String title;
    private List<String> data;

    public String getTitle() {
        return title;
    }

    public List<String> getData() {
        return data;
    }
}
