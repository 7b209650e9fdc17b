// Stand-in for GDT, Tencent's ad SDK (com.qq.e): no ad service is reached; a request is answered on
// the main thread with a plain placeholder ad whose listener runs as for a successful load and show.
package com.qq.e.ads.interstitial2;

import com.qq.e.comm.util.AdError;

public interface UnifiedInterstitialMediaListener {
    void onVideoInit();

    void onVideoLoading();

    void onVideoReady(long duration);

    void onVideoStart();

    void onVideoPause();

    void onVideoComplete();

    void onVideoError(AdError error);

    void onVideoPageOpen();

    void onVideoPageClose();
}
