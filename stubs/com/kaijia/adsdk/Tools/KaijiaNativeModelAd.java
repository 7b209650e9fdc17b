// Stand-in for the Kaijia ad SDK (com.kaijia.adsdk): no ad service is reached; each request is
// answered on the main thread with plain placeholder ads (solid views) whose listeners run as for
// a successful load and show.
package com.kaijia.adsdk.Tools;

import android.app.Activity;
import android.content.Context;

import com.kaijia.adsdk.Interface.NativeModelListener;
import com.kaijia.adsdk.bean.DrawSlot;
import com.kaijia.adsdk.bean.ModelAdResponse;

import java.util.ArrayList;
import java.util.List;

import standin.StandIns;

/** Template ads: requestAd() answers with the slot's number of solid placeholder ads. */
public class KaijiaNativeModelAd {
    private final Context context;
    private final DrawSlot slot;
    private final NativeModelListener listener;

    public KaijiaNativeModelAd(Activity activity, DrawSlot slot, NativeModelListener listener) {
        this.context = activity != null ? activity : StandIns.appContext();
        this.slot = slot;
        this.listener = listener;
    }

    public void requestAd() {
        StandIns.post(new Runnable() {
            @Override
            public void run() {
                List<ModelAdResponse> ads = new ArrayList<>();
                int count = slot == null ? 1 : Math.max(1, slot.getAdNum());
                for (int i = 0; i < count; i++) {
                    ads.add(new ModelAdResponse(StandIns.solidView(context, 360, 0), listener));
                }
                listener.reqSuccess(ads);
            }
        });
    }
}
