// Stand-in for the cmgame mini-game SDK's public API (com.cmcm.cmgame; obfuscated names as the app
// calls them): the game centre has no games, since its service is not reached.
package com.cmcm.cmgame;

/** Game play time (IGamePlayTimeCallback): game id, seconds played. */
public interface g_2 {
    void a(String gameId, int playTimeInSeconds);
}
