// Stand-in for the YwSDK task-wall SDK (com.component.dly.xzzq_ywsdk): its service is not reached;
// the page it opens is an empty screen under its title bar.
package com.component.dly.xzzq_ywsdk;

import android.app.Application;

import standin.StandIns;

public class YwSDK {
    private static boolean initialized;

    public static void init(Application application, String appSecret, String appId, String userId, String oaid) {
        StandIns.remember(application);
        initialized = true;
    }

    /** Whether init has run. */
    public static boolean checkInit() {
        return initialized;
    }
}
