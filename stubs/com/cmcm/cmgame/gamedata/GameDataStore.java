// Stand-in for an internal of the cmgame mini-game SDK (com.cmcm.cmgame), with only the members that
// the SDK copies in src/main/java call.
package com.cmcm.cmgame.gamedata;

/** Ad slots of the game centre from the SDK's service, which cannot be had: none is configured. */
public class GameDataStore {
    public static String getGameEndNativeAdId() {
        return "";
    }

    public static String getGameEndFeedAdId() {
        return "";
    }
}
