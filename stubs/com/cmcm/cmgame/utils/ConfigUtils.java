// Stand-in for an internal of the cmgame mini-game SDK (com.cmcm.cmgame), with only the members that
// the SDK copies in src/main/java call.
package com.cmcm.cmgame.utils;

import android.util.Log;

/** The SDK's switches from its service (none reach it here, so each keeps its default) and ad records. */
public class ConfigUtils {
    public static <T> T getValue(String section, String key, T defaultValue, Class<T> type) {
        return defaultValue;
    }

    /** Records an ad event of a game (logged: the report service cannot be had). */
    public static void recordAdEvent(String gameId, int adType, int action) {
        Log.i("gamesdk_adEvent", gameId + " " + adType + " " + action);
    }
}
