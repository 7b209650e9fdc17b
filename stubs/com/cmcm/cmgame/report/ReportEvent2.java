// Stand-in for an internal of the cmgame mini-game SDK (com.cmcm.cmgame), with only the members that
// the SDK copies in src/main/java call.
package com.cmcm.cmgame.report;

import android.util.Log;

/** A menu event for the report service, which cannot be had: it is logged. */
public class ReportEvent2 {
    public void report(String entry, int action, String gameName, String extra) {
        Log.i("gamesdk_report", entry + " " + action + " " + gameName + " " + extra);
    }
}
