// Stand-in for an internal of the cmgame mini-game SDK (com.cmcm.cmgame), with only the members that
// the SDK copies in src/main/java call.
package com.cmcm.cmgame.gamedata.manager;

import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;

import java.util.List;

/** Places newly loaded cards in a cube from grid point (x, y); none loads here, so none is placed. */
public class CubeLayoutParser {
    public static void parse(int x, int y, String scene, List<CubeLayoutInfo> layouts, Runnable onParsed) {
        if (onParsed != null) onParsed.run();
    }
}
