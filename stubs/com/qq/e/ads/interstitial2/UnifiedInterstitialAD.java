// Stand-in for GDT, Tencent's ad SDK (com.qq.e): no ad service is reached; a request is answered on
// the main thread with a plain placeholder ad whose listener runs as for a successful load and show.
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.ads.cfg.VideoOption;

import standin.StandIns;

/**
 * An interstitial: a load reports it received and cached; a show puts up the full-screen solid
 * placeholder over the activity, which reports it opened and shown, and closed when it goes away.
 */
public class UnifiedInterstitialAD {
    private final Activity activity;
    private final UnifiedInterstitialADListener listener;
    private UnifiedInterstitialMediaListener mediaListener;
    private boolean loaded;

    public UnifiedInterstitialAD(Activity activity, String appId, String posId, UnifiedInterstitialADListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Video options and duration limits are ignored here; the SDK applies them to video ads.
     */
    public void setVideoOption(VideoOption option) {
    }

    public void setMaxVideoDuration(int seconds) {
    }

    public void setMinVideoDuration(int seconds) {
    }

    public void setMediaListener(UnifiedInterstitialMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void loadAD() {
        StandIns.post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                listener.onADReceive();
                listener.onVideoCached();
            }
        });
    }

    public void loadFullScreenAD() {
        // Both loads act alike here; the SDK's full-screen load fetches a full-screen video ad
        // instead.
        loadAD();
    }

    public void show() {
        show(activity);
    }

    public void show(Activity activity) {
        if (!loaded) return;
        loaded = false;
        StandIns.showFullScreen(activity, new Runnable() {
            @Override
            public void run() {
                listener.onADOpened();
                listener.onADExposure();
                if (mediaListener != null) mediaListener.onVideoStart();
            }
        }, new Runnable() {
            @Override
            public void run() {
                if (mediaListener != null) mediaListener.onVideoComplete();
                listener.onADClosed();
            }
        });
    }

    public void showFullScreenAD(Activity activity) {
        show(activity);
    }

    public void destroy() {
        loaded = false;
    }
}
