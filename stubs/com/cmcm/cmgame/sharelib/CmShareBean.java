// Stand-in for an internal of the cmgame mini-game SDK (com.cmcm.cmgame), with only the members that
// the SDK copies in src/main/java call.
package com.cmcm.cmgame.sharelib;

/** What a share is about: the game and the share action. */
public class CmShareBean {
    private String gameId;
    private int action;

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setAction(int action) {
        this.action = action;
    }

    @Override
    public String toString() {
        return "game_id=" + gameId + "&action=" + action;
    }
}
