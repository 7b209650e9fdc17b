// Stand-in for MobSDK (com.mob; obfuscated names as the app calls them), the base of ShareSDK:
// keeps the app context and the privacy-policy answer; no service is reached.
package com.mob;

import android.content.Context;

import standin.StandIns;

public class MobSDK {
    static boolean policyGranted;

    public static void init(Context context) {
        StandIns.remember(context);
    }
}
