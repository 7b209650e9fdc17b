// Stand-in for an internal of the cmgame mini-game SDK (com.cmcm.cmgame), with only the members that
// the SDK copies in src/main/java call.
package com.cmcm.cmgame.user;

/** The game account: the game service cannot be had, so no one is signed in and the id is empty. */
public class UserManager {
    private static final UserManager INSTANCE = new UserManager();
    private String userId = "";

    public static UserManager getInstance() {
        return INSTANCE;
    }

    public String getUserId() {
        return userId;
    }
}
