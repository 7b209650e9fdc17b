// Stand-in for an internal of the cmgame mini-game SDK (com.cmcm.cmgame), with only the members that
// the SDK copies in src/main/java call.
package com.cmcm.cmgame.report;

import android.util.Log;

/** An ad event for the report service, which cannot be had: it is logged. */
public class AdReporter {
    public void report(String gameId, String codeId, String extra, byte event, String place, String gameName, String adType, String network) {
        Log.i("gamesdk_report", gameId + " " + codeId + " " + event + " " + place + " " + gameName + " " + adType + " " + network + " " + extra);
    }
}
