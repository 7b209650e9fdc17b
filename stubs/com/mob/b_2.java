// Stand-in for MobSDK (com.mob; obfuscated names as the app calls them), the base of ShareSDK:
// keeps the app context and the privacy-policy answer; no service is reached.
package com.mob;

import android.content.Context;

import standin.StandIns;

/** MobSDK under its obfuscated name. */
public class b_2 {
    /** init */
    public static void a(Context context) {
        MobSDK.init(context);
    }

    /** submitPolicyGrantResult: records whether the user accepted the privacy policy. */
    public static void a(boolean granted, final OperationCallback<Void> callback) {
        MobSDK.policyGranted = granted;
        if (callback == null) return;
        StandIns.post(new Runnable() {
            @Override
            public void run() {
                callback.onComplete(null);
            }
        });
    }
}
