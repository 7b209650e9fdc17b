// Stand-in for an internal of the cmgame mini-game SDK (com.cmcm.cmgame), with only the members that
// the SDK copies in src/main/java call.
package com.cmcm.cmgame.report;

import android.util.Log;

/** A quit-dialog action for the report service, which cannot be had: it is logged. */
public class ReportAction {
    public void report(byte action, byte type, String name, byte source) {
        Log.i("gamesdk_report", action + " " + type + " " + name + " " + source);
    }
}
