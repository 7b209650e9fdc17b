// Stand-in for Umeng analytics' MobclickAgent under another name: hands on to the MobclickAgent
// stand-in, which counts and sends nothing (no-op).
package com.analytics.tracking;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

public class EventLogger {
    public static void onResume(Context context) {
        MobclickAgent.onResume(context);
    }

    public static void onPause(Context context) {
        MobclickAgent.onPause(context);
    }

    public static void reportError(Context context, String error) {
        MobclickAgent.reportError(context, error);
    }
}
