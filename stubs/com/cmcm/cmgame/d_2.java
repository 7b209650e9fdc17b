// Stand-in for the cmgame mini-game SDK's public API (com.cmcm.cmgame; obfuscated names as the app
// calls them): the game centre has no games, since its service is not reached.
package com.cmcm.cmgame;

/** Ad shown in a game (IGameAdCallback): game id, ad type, ad action, ad channel. */
public interface d_2 {
    void a(String gameId, int adType, int adAction, String adChannel);
}
