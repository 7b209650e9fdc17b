// Stand-in for an internal of YiLan, the short-video SDK (com.draralio.sdk), with only the members
// that the SDK copies in src/main/java call.
package com.draralio.sdk.common.util;

import android.content.Context;

import standin.StandIns;

/** The application context the SDK was started with (YLUIInit.build()), or null before that. */
public class BaseApp {
    public static Context get() {
        return StandIns.appContext();
    }
}
