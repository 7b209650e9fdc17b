// Stand-in for the cmgame mini-game SDK's public API (com.cmcm.cmgame; obfuscated names as the app
// calls them): the game centre has no games, since its service is not reached.
package com.cmcm.cmgame;

/** Game list ready (IGameListReadyCallback). */
public interface f_2 {
    void a();
}
