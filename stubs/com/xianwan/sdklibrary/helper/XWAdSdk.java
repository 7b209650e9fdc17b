// Stand-in for the XianWan task-wall SDK (com.xianwan.sdklibrary): its service is not reached; the
// page it opens is an empty screen under its title bar.
package com.xianwan.sdklibrary.helper;

import android.app.Application;

import standin.StandIns;

public class XWAdSdk {
    private static boolean initialized;

    /**
     * appId and appSecret go unused here, unlike in the SDK.
     */
    public static void init(Application application, String appId, String appSecret) {
        StandIns.remember(application);
        initialized = true;
    }

    public static void showLOG(boolean show) {
    }

    static boolean isInitialized() {
        return initialized;
    }
}
