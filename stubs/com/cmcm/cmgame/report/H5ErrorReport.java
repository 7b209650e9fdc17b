// Stand-in for an internal of the cmgame mini-game SDK (com.cmcm.cmgame), with only the members that
// the SDK copies in src/main/java call.
package com.cmcm.cmgame.report;

import android.util.Log;

/** Reports an H5 game's page error; the SDK's report service cannot be had, so it is logged. */
public class H5ErrorReport {
    public static void report(int errorType, String gameId, String url, String errorMsg, String errorCode, boolean isBoutique) {
        Log.i("gamesdk_H5ErrorReport", errorType + " " + gameId + " " + url + " " + errorCode + " " + errorMsg + " " + isBoutique);
    }
}
