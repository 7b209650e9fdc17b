// Stand-in for the ABase library's (com.abase) AbViewUtil: dp / px conversions with the display
// density of the given context (the system's when there is none).
package com.abase.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import androidx.annotation.Nullable;

public final class AbViewUtil {
    private AbViewUtil() {
    }

    private static DisplayMetrics metrics(@Nullable Context context) {
        return (context == null ? Resources.getSystem() : context.getResources()).getDisplayMetrics();
    }

    /** px to dp */
    public static float px2dp(@Nullable Context context, float px) {
        return px / metrics(context).density;
    }

    public static float px2dp(@Nullable Context context, int px) {
        return px2dp(context, (float) px);
    }

    /** dp to whole px, rounded */
    public static int dp2px(@Nullable Context context, float dp) {
        return Math.round(dip2px(context, dp));
    }

    /** dp to px */
    public static float dip2px(@Nullable Context context, float dp) {
        return dp * metrics(context).density;
    }
}
