/*
 * Loads an SDK interstitial and shows it over an Activity, forwarding ad and video events to the
 * listener. request stores the entity, builds a UnifiedInterstitialAD with an event listener, sets
 * muted autoplay and video duration limits, calls loadAD, then attaches a media listener for video
 * start, pause, complete and error. onRender finds an Activity from the container and calls show
 * on the loaded ad. onDestroy destroys the ad and drops both fields, so a new request is needed
 * before another show.
 */
package com.draralio.sdk.gdtlib.a;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;
import com.draralio.sdk.common.util.FSLogcat;
import com.draralio.sdk.ylad.YLInnerAdListener;
import com.draralio.sdk.ylad.constant.YLAdConstants;
import com.draralio.sdk.ylad.entity.AdBottom;
import com.draralio.sdk.ylad.entity.YLAdEntity;

/*广点通插屏广告*/
public class GdtInterstitialVideoAdapter extends BaseAdapter {


    /**
     * Built by request and nulled by onDestroy; show is only called while it is set.
     */
    private UnifiedInterstitialAD interstitialAd;

    /**
     * Assigned before the activity check in request, so it changes even when that request then
     * fails; onRender passes it to onRenderError.
     */
    private YLAdEntity adEntity;

    public GdtInterstitialVideoAdapter(String s) {
        super(s);
    }


    @Override
    public void onDestroy(AdBottom bottom) {
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
        adEntity = null;
    }

    @Override
    public void onPause(AdBottom bottom) {

    }

    @Override
    public void onResume(AdBottom bottom) {

    }

    @Override
    public void onRender(AdBottom bottom, ViewGroup container, final YLInnerAdListener listener) {
        // The activity check runs before the null check on the ad, and its failure goes to
        // onRenderError rather than onError, which request uses.
        Activity activity = getActivity(container.getContext());
        if (activity == null) {
            listener.onRenderError(bottom.getAlli(), adEntity, 1002, "gdt context is not activity");
            return;
        }

        // With no request yet, or after onDestroy, this is a no-op and no callback fires.
        if (interstitialAd != null) {
            interstitialAd.show(activity);
        }


    }

    @Override
    public void request(final YLInnerAdListener ad, final AdBottom bottom, final YLAdEntity baseNativeAd, YLAdConstants.AdName name, Context context) {
        if (ad == null) {
            FSLogcat.e("YL_AD_GDT:", "listener can not be null");
            return;
        }
        try {
            // Probing for the SDK class lets an app without the ad SDK receive onError instead of
            // crashing later.
            Class.forName("com.qq.e.ads.interstitial2.UnifiedInterstitialAD");
        } catch (ClassNotFoundException e) {
            ad.onError(bottom.getAlli(), baseNativeAd, 1002, "has no gdt sdk");
            return;
        }
        adEntity = baseNativeAd;

        Activity activity = getActivity(context);
        if (activity == null) {
            ad.onError(bottom.getAlli(), baseNativeAd, 1002, "gdt context is not activity");
            return;
        }


        // Ad events are forwarded with the slot id and entity from this request; receipt maps to
        // onSuccess, exposure to onShow.
        interstitialAd = new UnifiedInterstitialAD(activity, mSecond, bottom.getPsid(), new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                ad.onSuccess(bottom.getAlli(), false, baseNativeAd);

            }

            @Override
            public void onVideoCached() {
            }


            @Override
            public void onADOpened() {
            }

            @Override
            public void onADExposure() {
                ad.onShow(bottom.getAlli(), false, baseNativeAd);
            }

            @Override
            public void onADClicked() {
                // 表示广告被点击时
                ad.onClick(bottom.getAlli(), false, baseNativeAd);

            }

            @Override
            public void onADLeftApplication() {
            }

            @Override
            public void onADClosed() {
                ad.onClose(bottom.getAlli(), false, baseNativeAd);
            }

            @Override
            public void onNoAD(AdError error) {
                // The SDK code and message are joined into one text under the fixed code 1002.
                ad.onError(bottom.getAlli(), baseNativeAd, 1002, "code:" + error.getErrorCode() + "  msg:" + error.getErrorMsg());

            }
        });

        //视频相关设置
        VideoOption videoOption = new VideoOption.Builder()
                .setAutoPlayMuted(true)     // 自动播放时为静音
                .build();             // 传入 VideoOption
        // Muted autoplay and duration limits of 10 and 60 are applied before loadAD is called.
        interstitialAd.setVideoOption(videoOption);
        interstitialAd.setMaxVideoDuration(60);
        interstitialAd.setMinVideoDuration(10);
        //加载
        interstitialAd.loadAD();
        //设置视频监听
        interstitialAd.setMediaListener(new UnifiedInterstitialMediaListener() {
            // The media listener is attached after loadAD; init, loading, ready and the video page
            // events are ignored, and only start, pause, complete and error reach the listener.
            @Override
            public void onVideoInit() {

            }

            @Override
            public void onVideoLoading() {

            }

            @Override
            public void onVideoReady(long l) {

            }

            @Override
            public void onVideoStart() {
                // Video start is reported separately from onShow, which comes from the exposure
                // event.
                ad.onVideoStart(bottom.getAlli(), false, baseNativeAd);

            }

            @Override
            public void onVideoPause() {
                ad.onVideoPause(bottom.getAlli(), false, baseNativeAd);
            }

            @Override
            public void onVideoComplete() {
                ad.onVideoComplete(bottom.getAlli(), false, baseNativeAd);

            }

            @Override
            public void onVideoError(AdError adError) {
                // The AdError argument is not passed on; the listener only learns that a video
                // error happened.
                ad.onVideoError(bottom.getAlli(), false, baseNativeAd);

            }

            @Override
            public void onVideoPageOpen() {

            }

            @Override
            public void onVideoPageClose() {

            }
        });

    }


}
