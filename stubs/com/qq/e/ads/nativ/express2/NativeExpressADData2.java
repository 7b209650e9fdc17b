// Stand-in for GDT, Tencent's ad SDK (com.qq.e): no ad service is reached; a request is answered on
// the main thread with a plain placeholder ad whose listener runs as for a successful load and show.
package com.qq.e.ads.nativ.express2;

import android.view.View;

import standin.StandIns;

/** One loaded template ad: its view is a solid placeholder; render() reports it rendered and shown. */
public class NativeExpressADData2 {
    private final View adView;
    private AdEventListener adEventListener;

    NativeExpressADData2(View adView) {
        this.adView = adView;
    }

    public View getAdView() {
        return adView;
    }

    /**
     * The media listener is dropped, so no video event ever reaches it here.
     */
    public void setMediaListener(MediaEventListener mediaListener) {
    }

    public void setAdEventListener(AdEventListener adEventListener) {
        this.adEventListener = adEventListener;
    }

    public void render() {
        StandIns.post(new Runnable() {
            @Override
            public void run() {
                if (adEventListener == null) return;
                adEventListener.onRenderSuccess();
                adEventListener.onExposed();
            }
        });
    }

    public void destroy() {
        adEventListener = null;
    }
}
