// Stand-in for the Kaijia ad SDK (com.kaijia.adsdk): no ad service is reached; each request is
// answered on the main thread with plain placeholder ads (solid views) whose listeners run as for
// a successful load and show.
package com.kaijia.adsdk.center;

import android.app.Activity;
import android.content.Context;

import standin.StandIns;

/** The SDK's start-up and settings; kept, though no service reads them. */
public class AdCenter {
    private static AdCenter instance;
    private String appId;
    private String oaid;

    private AdCenter() {
    }

    public static synchronized AdCenter getInstance(Context context) {
        StandIns.remember(context);
        if (instance == null) instance = new AdCenter();
        return instance;
    }

    public void onCreate() {
    }

    public void onResume() {
    }

    public void setAppID(Activity activity, String appId) {
        this.appId = appId;
    }

    public void setOaid(boolean limitTracking, String oaid) {
        this.oaid = oaid;
    }
}
