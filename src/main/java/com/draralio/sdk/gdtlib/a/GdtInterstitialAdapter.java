/*
 * Adapts the SDK's unified interstitial to BaseAdapter in two steps. request creates a
 * UnifiedInterstitialAD, forwards its events to the listener and loads it in full-screen form;
 * onRender then shows it full screen over the activity found from the container's context.
 * interstitialAd and adEntity carry state from request to onRender, and onDestroy clears both.
 * Video in the ad autoplays muted, with minimum and maximum durations set to 10 and 60.
 */
package com.draralio.sdk.gdtlib.a;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.draralio.sdk.common.util.FSLogcat;
import com.draralio.sdk.ylad.YLInnerAdListener;
import com.draralio.sdk.ylad.constant.YLAdConstants;
import com.draralio.sdk.ylad.entity.AdBottom;
import com.draralio.sdk.ylad.entity.YLAdEntity;

public class GdtInterstitialAdapter extends BaseAdapter {

    /**
     * Null until request builds it; onRender does nothing while it is null.
     */
    private UnifiedInterstitialAD interstitialAd;

    /**
     * Entity from the last request that got past its checks, kept so onRender can report an error
     * against it without receiving it as a parameter.
     */
    private YLAdEntity adEntity;

    public GdtInterstitialAdapter(String s) {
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
    public void onRender(AdBottom bottom, ViewGroup container, YLInnerAdListener listener) {
        // Nothing is added to the container; only its context is used to find the activity the
        // full-screen ad is shown over.
        if (interstitialAd != null) {
            Activity activity = getActivity(container.getContext());
            if (activity == null) {
                // A missing activity is reported through onError, the same callback used for load
                // failures.
                listener.onError(bottom.getAlli(), adEntity, 1002, "gdt context is not activity");
                return;
            }
            interstitialAd.showFullScreenAD(activity);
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
            // failing when the class is first used.
            Class.forName("com.qq.e.ads.interstitial2.UnifiedInterstitialAD");
        } catch (ClassNotFoundException e) {
            ad.onError(bottom.getAlli(), baseNativeAd, 1002, "has no gdt sdk");
            return;
        }

        Activity activity = getActivity(context);
        if (activity == null) {
            ad.onError(bottom.getAlli(), baseNativeAd, 1002, "gdt context is not activity");
            return;
        }
        // Stored only after both checks pass, so a failed request leaves the previous entity in
        // place.
        adEntity = baseNativeAd;

        /*初始化*/
        interstitialAd = new UnifiedInterstitialAD(activity, mSecond, bottom.getPsid(), new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {                //广告资源准备结束
                // onSuccess fires once the ad is received, before anything is shown; onRender is
                // meant to follow from here.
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
                // Exposure, not receipt, is reported as onShow.
                ad.onShow(bottom.getAlli(), false, baseNativeAd);
            }

            @Override
            public void onADClicked() {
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
                // The SDK error code and message are folded into one text, and every error from
                // this adapter uses the fixed code 1002.
                ad.onError(bottom.getAlli(), baseNativeAd, 1002, "code:" + error.getErrorCode() + "  msg:" + error.getErrorMsg());
            }
        });

        //视频相关设置
        VideoOption videoOption = new VideoOption.Builder()
                .setAutoPlayMuted(true)     // 自动播放时为静音
                .build();             // 传入 VideoOption
        // The video options and duration limits are set before loadFullScreenAD, so they are in
        // place for this load.
        interstitialAd.setVideoOption(videoOption);
        interstitialAd.setMaxVideoDuration(60);
        interstitialAd.setMinVideoDuration(10);


        /*加载全屏广告*/
        interstitialAd.loadFullScreenAD();

    }


}
