// Stand-in for MobSDK (com.mob), the base of ShareSDK: keeps the app context and the
// privacy-policy answer; no service is reached.
package com.mob;

import android.content.Context;

import standin.StandIns;

public class MobSDK {
    static boolean policyGranted;

    public static void init(Context context) {
        StandIns.remember(context);
    }

    /** Records whether the user accepted the privacy policy. */
    public static void submitPolicyGrantResult(boolean granted, final OperationCallback<Void> callback) {
        // Nothing is uploaded, so onFailure never comes here, unlike the SDK.
        policyGranted = granted;
        if (callback == null) return;
        StandIns.post(new Runnable() {
            @Override
            public void run() {
                callback.onComplete(null);
            }
        });
    }
}
