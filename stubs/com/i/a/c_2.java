// Stand-in for Umeng analytics' MobclickAgent under another name: hands on to the MobclickAgent
// stand-in, which counts and sends nothing (no-op).
package com.i.a;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/** MobclickAgent under its obfuscated name. */
public class c_2 {
    /** onResume */
    public static void b(Context context) {
        MobclickAgent.onResume(context);
    }

    /** onPause */
    public static void a(Context context) {
        MobclickAgent.onPause(context);
    }

    /** onEvent with a label */
    public static void a(Context context, String eventId, String label) {
        MobclickAgent.onEvent(context, eventId, label);
    }

    /** reportError */
    public static void a(Context context, String error) {
        MobclickAgent.reportError(context, error);
    }
}
