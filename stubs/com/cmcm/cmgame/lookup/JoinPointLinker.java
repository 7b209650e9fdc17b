// Stand-in for an internal of the cmgame mini-game SDK (com.cmcm.cmgame), with only the members that
// the SDK copies in src/main/java call.
package com.cmcm.cmgame.lookup;

import com.cmcm.cmgame.gamedata.GameInfoLoader;
import com.cmcm.cmgame.gamedata.bean.GameInfo;

/** Finds a game by its id among those the SDK knows. */
public class JoinPointLinker {
    public static GameInfo getGameInfo(String gameId) {
        return GameInfoLoader.getGameInfo(gameId);
    }
}
