// Stand-in for an internal of the cmgame mini-game SDK (com.cmcm.cmgame), with only the members that
// the SDK copies in src/main/java call.
package com.cmcm.cmgame.utils;

import android.app.Application;
import android.content.Context;

import com.cmcm.cmgame.h_2;

/**
 * What the SDK was started with (com.cmcm.cmgame.a_2's init): the application, the app id and the
 * app's image loader. The game service's features (share, bind, login, reward cards) are off, as
 * the service cannot be had.
 */
public class AppInfo {
    private static Application application;
    private static String appId = "";
    private static h_2 imageLoader;

    public static void init(Application app, String id, h_2 loader) {
        application = app;
        appId = id != null ? id : "";
        imageLoader = loader;
    }

    public static Context getContext() {
        return application;
    }

    public static Context getAppContext() {
        return application;
    }

    public static String getAppId() {
        return appId;
    }

    public static h_2 getImageLoader() {
        return imageLoader;
    }

    public static String getParentUid() {
        return "";
    }

    public static boolean isShareEnabled() {
        return false;
    }

    public static boolean isBindEnabled() {
        return false;
    }

    public static boolean isLoginEnabled() {
        return false;
    }

    public static boolean isRewardCardEnabled() {
        return false;
    }
}
