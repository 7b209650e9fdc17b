// Stand-in for the Kaijia ad SDK (com.kaijia.adsdk): no ad service is reached; each request is
// answered on the main thread with plain placeholder ads (solid views) whose listeners run as for
// a successful load and show.
package com.kaijia.adsdk.Tools;

import android.app.Activity;

import com.kaijia.adsdk.Interface.RewardVideoADListener;

import standin.StandIns;

/**
 * A rewarded video: load() reports it loaded and cached; show() puts up a full-screen solid
 * placeholder, and when that closes the video counts as played and its reward as verified.
 */
public class KjRewardVideoAD {
    private final Activity activity;
    private final RewardVideoADListener listener;

    public KjRewardVideoAD(Activity activity, String codeId, RewardVideoADListener listener, boolean volumeOn) {
        this.activity = activity;
        this.listener = listener;
    }

    public void load() {
        StandIns.post(new Runnable() {
            @Override
            public void run() {
                listener.videoLoadSuccess();
                listener.videoCached();
            }
        });
    }

    public void show() {
        StandIns.showFullScreen(activity, new Runnable() {
            @Override
            public void run() {
                listener.videoADShow();
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.videoPlayComplete();
                listener.videoRewardVerify();
                listener.videoAdClose();
            }
        });
    }
}
