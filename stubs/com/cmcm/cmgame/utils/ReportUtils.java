// Stand-in for an internal of the cmgame mini-game SDK (com.cmcm.cmgame), with only the members that
// the SDK copies in src/main/java call.
package com.cmcm.cmgame.utils;

import android.app.Application;

public class ReportUtils {
    /** Whether reports are sent: only once the SDK has been started with an application. */
    public static boolean shouldReport(Application application) {
        return application != null;
    }
}
