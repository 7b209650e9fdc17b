// Stand-in for an internal of the cmgame mini-game SDK (com.cmcm.cmgame), with only the members that
// the SDK copies in src/main/java call.
package com.cmcm.cmgame.gamedata.manager;

import com.cmcm.cmgame.gamedata.bean.BaseCardDescInfo;

/**
 * The cards' descriptions by cube key and card id, as the game service sends them. The service
 * cannot be had, so none is known and every card finds none.
 */
public class GameDataManager {
    private static final GameDataManager INSTANCE = new GameDataManager();

    public static GameDataManager getInstance() {
        return INSTANCE;
    }

    public BaseCardDescInfo getDescInfo(String key, String cardId) {
        return null;
    }
}
