// Stand-in for an internal of YueMeng, the novel and ad SDK (com.fenneLin), with only the members that
// the SDK copy in src/main/java (ad/NativeAdManager) calls.
package com.fenneLin.base;

import android.content.Context;

import java.io.File;

import standin.StandIns;

/** Where the SDK keeps downloaded files: one file per url in the app's cache folder. */
public class CacheDirs {
    public static Context getContext() {
        return StandIns.appContext();
    }

    public static String getCachePath(String url) {
        return new File(getContext().getCacheDir(), "ym_" + Integer.toHexString(String.valueOf(url).hashCode())).getPath();
    }
}
