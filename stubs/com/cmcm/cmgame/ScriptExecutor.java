// Stand-in for an internal of the cmgame mini-game SDK (com.cmcm.cmgame), with only the members that
// the SDK copies in src/main/java call.
package com.cmcm.cmgame;

import android.util.Log;

/** Runs a script of an operations popup in the open H5 game; no game can be had, so it is logged. */
public class ScriptExecutor {
    public static void execute(String script) {
        Log.i("gamesdk_script", script);
    }
}
