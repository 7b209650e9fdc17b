// Stand-in for an internal of YueMeng, the novel and ad SDK (com.fenneLin), with only the members that
// the SDK copy in src/main/java (ad/NativeAdManager) calls.
package com.fenneLin.ad;

import standin.StandIns;

/** Loads an ad network's rewarded ad ahead of time; no ad network is reached, so each preload fails. */
public class AdPreloader {
    private static final AdPreloader INSTANCE = new AdPreloader();

    public static AdPreloader getInstance() {
        return INSTANCE;
    }

    public void preload(AdItem ad, final PreloadCallback callback) {
        StandIns.post(new Runnable() {
            @Override
            public void run() {
                callback.onFail();
            }
        });
    }

    public interface PreloadCallback {
        void onSuccess();

        void onFail();
    }
}
