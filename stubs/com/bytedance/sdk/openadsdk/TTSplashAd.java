// Stand-in for Pangle/CSJ (com.bytedance.sdk.openadsdk), the ad SDK: no ad service is reached; each
// request is answered on the main thread with plain placeholder ads (solid views) whose listeners
// run as for a successful load and show.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import standin.StandIns;

/**
 * A splash ad: a full-size solid placeholder that reports itself shown when it is put on screen
 * and its countdown over SPLASH_MS later.
 */
public class TTSplashAd {
    public static final long SPLASH_MS = 1000;

    private final Context context;
    private View view;
    private AdInteractionListener listener;

    TTSplashAd(Context context) {
        this.context = context;
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getSplashView() {
        if (view == null) {
            view = new View(context);
            view.setBackgroundColor(StandIns.AD_COLOR);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.onAdClicked(v, TTAdConstant.INTERACTION_TYPE_BROWSER);
                }
            });
            // The show is reported once, always with the browser interaction type, and no skip
            // control is drawn, so onAdSkip never runs in this stub; Pangle's splash view reports
            // the ad's own interaction type and calls onAdSkip when its skip button is tapped.
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                private boolean shown;

                @Override
                public void onViewAttachedToWindow(final View v) {
                    if (shown || listener == null) return;
                    shown = true;
                    listener.onAdShow(v, TTAdConstant.INTERACTION_TYPE_BROWSER);
                    StandIns.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            listener.onAdTimeOver();
                        }
                    }, SPLASH_MS);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
        return view;
    }
}
