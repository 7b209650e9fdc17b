// Stand-in for the Kaijia ad SDK (com.kaijia.adsdk): no ad service is reached; each request is
// answered on the main thread with plain placeholder ads (solid views) whose listeners run as for
// a successful load and show.
package com.kaijia.adsdk.Tools;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kaijia.adsdk.Interface.KjSplashAdListener;

import standin.StandIns;

/**
 * A splash ad, loaded and shown into the container as soon as it is made: a solid placeholder that
 * reports itself shown when on screen and dismissed SPLASH_MS later.
 */
public class KjSplashAd {
    public static final long SPLASH_MS = 1000;

    public KjSplashAd(Activity activity, String codeId, final FrameLayout container, final KjSplashAdListener listener) {
        StandIns.post(new Runnable() {
            @Override
            public void run() {
                View view = new View(container.getContext());
                view.setBackgroundColor(StandIns.AD_COLOR);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onAdClick();
                    }
                });
                view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    private boolean shown;

                    @Override
                    public void onViewAttachedToWindow(View v) {
                        if (shown) return;
                        shown = true;
                        listener.onAdShow();
                        StandIns.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                listener.onAdDismiss();
                            }
                        }, SPLASH_MS);
                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {
                    }
                });
                container.removeAllViews();
                container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        });
    }
}
