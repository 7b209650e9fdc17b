// Stand-in for the Kaijia ad SDK (com.kaijia.adsdk): no ad service is reached; each request is
// answered on the main thread with plain placeholder ads (solid views) whose listeners run as for
// a successful load and show.
package com.kaijia.adsdk.Interface;

public interface KjSplashAdListener {
    void onAdReWard(int reward);

    void onAdShow();

    void onAdClick();

    void onAdDismiss();

    void onFailed(String message);
}
