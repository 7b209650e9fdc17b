// Stand-in for the cmgame mini-game SDK's public API (com.cmcm.cmgame; obfuscated names as the app
// calls them): the game centre has no games, since its service is not reached.
package com.cmcm.cmgame.d;

import com.cmcm.cmgame.gamedata.bean.GameInfo;

import java.util.List;

/** Answer to a game-list request. */
public interface a_2 {
    void a(List<GameInfo> games, boolean success);

    void a(Throwable error);
}
