// Stand-in for the Kaijia ad SDK (com.kaijia.adsdk): no ad service is reached; each request is
// answered on the main thread with plain placeholder ads (solid views) whose listeners run as for
// a successful load and show.
package com.kaijia.adsdk.bean;

import android.view.View;

import com.kaijia.adsdk.Interface.NativeModelListener;

/** A template ad: its view (a solid placeholder with an id of its own) and its impression. */
public class ModelAdResponse {
    private final View view;
    private final NativeModelListener listener;
    private boolean recorded;

    public ModelAdResponse(final View view, final NativeModelListener listener) {
        this.view = view;
        this.listener = listener;
        view.setId(View.generateViewId());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClick(v);
            }
        });
    }

    public View getView() {
        return view;
    }

    /** Reports the ad as shown, once. */
    public void recordImpression(View container) {
        if (recorded) return;
        recorded = true;
        listener.onAdShow(view);
    }
}
