// Stand-in for GDT, Tencent's ad SDK (com.qq.e): no ad service is reached; a request is answered on
// the main thread with a plain placeholder ad whose listener runs as for a successful load and show.
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import standin.StandIns;

/**
 * A rewarded video: loadAD() reports it loaded and cached; showAD() puts up a full-screen solid
 * placeholder over the activity it was made with (none over a non-activity context), and when that
 * closes the video counts as complete and rewarded, with a transaction id made on the device.
 */
public class RewardVideoAD {
    private final Context context;
    private final RewardVideoADListener listener;

    /**
     * volumeOn is ignored here.
     */
    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this.context = context;
        this.listener = listener;
    }

    public void loadAD() {
        StandIns.post(new Runnable() {
            @Override
            public void run() {
                listener.onADLoad();
                listener.onVideoCached();
            }
        });
    }

    public void showAD() {
        // Showing works here even without loadAD, and onError never fires; the SDK shows only a
        // loaded, unexpired ad.
        StandIns.showFullScreen(context instanceof Activity ? (Activity) context : null, new Runnable() {
            @Override
            public void run() {
                listener.onADShow();
                listener.onADExpose();
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onVideoComplete();
                Map<String, Object> data = new HashMap<>();
                data.put("transId", UUID.randomUUID().toString());
                listener.onReward(data);
                listener.onADClose();
            }
        });
    }
}
