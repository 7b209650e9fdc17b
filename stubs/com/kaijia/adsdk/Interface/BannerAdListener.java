// Stand-in for the Kaijia ad SDK (com.kaijia.adsdk): no ad service is reached; each request is
// answered on the main thread with plain placeholder ads (solid views) whose listeners run as for
// a successful load and show.
package com.kaijia.adsdk.Interface;

import android.view.View;

public interface BannerAdListener {
    void AdView(View view);

    void onAdReady();

    void onAdShow();

    void onAdClick();

    void onAdClose();

    void onFailed(String message);
}
