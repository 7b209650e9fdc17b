// Stand-in for GDT, Tencent's ad SDK (com.qq.e): no ad service is reached; a request is answered on
// the main thread with a plain placeholder ad whose listener runs as for a successful load and show.
package com.qq.e.ads.banner2;

import com.qq.e.comm.util.AdError;

public interface UnifiedBannerADListener {
    void onNoAD(AdError error);

    void onADReceive();

    void onADExposure();

    void onADClosed();

    void onADClicked();

    void onADLeftApplication();

    void onADOpenOverlay();

    void onADCloseOverlay();
}
