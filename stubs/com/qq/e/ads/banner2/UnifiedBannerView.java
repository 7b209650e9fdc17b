// Stand-in for GDT, Tencent's ad SDK (com.qq.e): no ad service is reached; a request is answered on
// the main thread with a plain placeholder ad whose listener runs as for a successful load and show.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.widget.FrameLayout;

import standin.StandIns;

/** A banner: the view itself is the solid placeholder; loadAD() reports it received and shown. */
public class UnifiedBannerView extends FrameLayout {
    private final UnifiedBannerADListener listener;
    private boolean destroyed;

    public UnifiedBannerView(Activity activity, String appId, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.listener = listener;
        setBackgroundColor(StandIns.AD_COLOR);
        setMinimumHeight(StandIns.dp(activity, 50));
    }

    /**
     * The refresh interval is ignored here; the SDK reloads the banner at this interval.
     */
    public void setRefresh(int seconds) {
    }

    public void loadAD() {
        StandIns.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) return;
                listener.onADReceive();
                listener.onADExposure();
            }
        });
    }

    public void destroy() {
        destroyed = true;
    }
}
