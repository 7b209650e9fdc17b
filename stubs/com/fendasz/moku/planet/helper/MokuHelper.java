// Stand-in for the Moku task-wall SDK (com.fendasz.moku): its service is not reached; the page it
// opens is an empty screen under its title bar.
package com.fendasz.moku.planet.helper;

import android.app.Activity;

import standin.StandIns;
import standin.TitledPageActivity;

public class MokuHelper {
    public static void initSdk(Activity activity) {
        StandIns.remember(activity);
    }

    public static void initOaid(String oaid) {
    }

    public static void startSdk(Activity activity, String userId, String appId, String appSecret) {
    }

    public static void startMokuMainActivity(Activity activity) {
        TitledPageActivity.open(activity, "Moku", null, null);
    }
}
