// Stand-in for an internal of the cmgame mini-game SDK (com.cmcm.cmgame), with only the members that
// the SDK copies in src/main/java call.
package com.cmcm.cmgame.stat;

import android.util.Log;

import java.util.Map;

/** Events for the SDK's analytics service, which cannot be had: they are logged. */
public class Analytics {
    public static void onEvent(String event, Map<String, String> params) {
        Log.i("gamesdk_stat", event + " " + params);
    }
}
