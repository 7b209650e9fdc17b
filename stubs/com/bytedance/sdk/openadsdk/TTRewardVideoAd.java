// Stand-in for Pangle/CSJ (com.bytedance.sdk.openadsdk), the ad SDK: no ad service is reached; each
// request is answered on the main thread with plain placeholder ads (solid views) whose listeners
// run as for a successful load and show.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import standin.StandIns;

/**
 * A rewarded video: showing it puts up a full-screen solid placeholder; a tap on it counts as the
 * download bar taken, the advertised app downloaded and installed; when it goes the video counts
 * as watched to the end and the slot's reward as verified, and the ad is closed half a second later.
 */
public class TTRewardVideoAd {
    /** How long after the verified reward the viewer closes the ad. */
    private static final long CLOSE_MS = 500;
    private final AdSlot slot;
    private RewardAdInteractionListener listener;
    private TTAppDownloadListener downloadListener;

    TTRewardVideoAd(AdSlot slot) {
        this.slot = slot;
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onSkippedVideo();
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        this.downloadListener = listener;
    }

    public void showRewardVideoAd(Activity activity, TTAdConstant.RitScenes scenes, String scene) {
        final RewardAdInteractionListener l = listener;
        StandIns.showFullScreen(activity, new Runnable() {
            @Override
            public void run() {
                if (l != null) l.onAdShow();
            }
        }, new Runnable() {
            @Override
            public void run() {
                if (l != null) l.onAdVideoBarClick();
                if (downloadListener == null) return;
                downloadListener.onDownloadFinished(0, "", "");
                downloadListener.onInstalled("", "");
            }
        }, new Runnable() {
            @Override
            public void run() {
                if (l == null) return;
                l.onVideoComplete();
                l.onRewardVerify(true, slot.getRewardAmount(), slot.getRewardName(), 0, null);
                // The viewer closes the ad a moment after its reward is verified.
                StandIns.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        l.onAdClose();
                    }
                }, CLOSE_MS);
            }
        });
    }
}
