// Stand-in for the Kaijia ad SDK (com.kaijia.adsdk): no ad service is reached; each request is
// answered on the main thread with plain placeholder ads (solid views) whose listeners run as for
// a successful load and show.
package com.kaijia.adsdk.Tools;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.kaijia.adsdk.Interface.BannerAdListener;

import standin.StandIns;

/**
 * A banner ad, loaded as soon as it is made: its view (a solid placeholder) goes to AdView, and it
 * reports itself shown when that view is on screen.
 */
public class Banner {
    public Banner(Activity activity, String codeId, final BannerAdListener listener) {
        final Context context = activity != null ? activity : StandIns.appContext();
        StandIns.post(new Runnable() {
            @Override
            public void run() {
                View view = StandIns.solidView(context, 360, 56);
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
                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {
                    }
                });
                listener.AdView(view);
                listener.onAdReady();
            }
        });
    }
}
