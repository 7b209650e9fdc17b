// Stand-in for the YueMeng novel SDK's public API (com.fenneLin.views): its service is not reached;
// its reader is a plain web view.
package com.fenneLin.views;

import android.app.Application;

import standin.StandIns;

/** The SDK's settings; kept, though no service reads them. */
public class YmConfig {
    private static String appId;
    private static String outUserId;

    public static void initNovel(Application application, String appId) {
        StandIns.remember(application);
        YmConfig.appId = appId;
    }

    public static void setTitleBarColors(int backgroundColor, int textColor) {
    }

    public static void setOutUserId(String userId) {
        outUserId = userId;
    }
}
