// Stand-in for an internal of YueMeng, the novel and ad SDK (com.fenneLin), with only the members that
// the SDK copy in src/main/java (ad/NativeAdManager) calls.
package com.fenneLin.ad;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

/** The ads the SDK keeps for later, by id; its report and download services cannot be had (logged). */
public class AdStore {
    private static final AdStore INSTANCE = new AdStore();
    private final Map<String, AdItem> ads = new LinkedHashMap<>();

    public static AdStore getInstance() {
        return INSTANCE;
    }

    public synchronized void save(AdItem ad) {
        ads.put(ad.getId(), ad);
    }

    public void reportImpression(AdItem ad) {
        Log.i("YmAd", "impression " + ad.getId());
    }

    public void reportLoad(AdItem ad, int x) {
        Log.i("YmAd", "load " + ad.getId() + " " + x);
    }

    /** Downloads the ad's app before it is shown; there is none to download here. */
    public void startDownload(AdItem ad) {
        Log.i("YmAd", "download " + ad.getId() + " " + ad.getPreloadUrl());
    }
}
