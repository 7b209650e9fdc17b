// Stand-in for an internal of the cmgame mini-game SDK (com.cmcm.cmgame), with only the members that
// the SDK copies in src/main/java call.
package com.cmcm.cmgame.report;

import android.util.Log;

/** An error for the report service, which cannot be had: it is logged. */
public class ErrorReporter {
    public static void report(String where, int code, String message) {
        Log.w("gamesdk_report", where + " " + code + " " + message);
    }
}
