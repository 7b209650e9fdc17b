// Stand-in for ShareSDK (cn.sharesdk; obfuscated names as the app calls them): sign-in and share
// services are not reached; an authorisation completes through the listener with a user id kept on
// this device and a token made for it, and a share reports completion.
package cn.sharesdk.framework;

import android.app.Activity;

import java.util.HashMap;

/** The platforms, one each by name, and their app keys. */
public class ShareSDK {
    private static final HashMap<String, Platform> PLATFORMS = new HashMap<>();
    private static Activity activity;

    public static synchronized Platform getPlatform(String name) {
        Platform platform = PLATFORMS.get(name);
        if (platform == null) {
            platform = new Platform(name);
            PLATFORMS.put(name, platform);
        }
        return platform;
    }

    /** getPlatform */
    public static Platform a(String name) {
        return getPlatform(name);
    }

    /** setActivity */
    public static void a(Activity a) {
        activity = a;
    }

    public static void setPlatformDevInfo(String name, HashMap<String, Object> devInfo) {
        getPlatform(name).devInfo = devInfo;
    }
}
