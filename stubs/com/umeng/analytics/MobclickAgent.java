// Stand-in for Umeng analytics (com.umeng): nothing is counted or sent (no-op).
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    /**
     * The Umeng SDK also offers AUTO, MANUAL and LEGACY_MANUAL; only LEGACY_AUTO is here.
     */
    public enum PageMode {
        LEGACY_AUTO
    }

    public static void setPageCollectionMode(PageMode mode) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onEvent(Context context, String eventId) {
    }

    public static void onEvent(Context context, String eventId, String label) {
    }

    public static void reportError(Context context, String error) {
    }

    public static void reportError(Context context, Throwable error) {
    }
}
