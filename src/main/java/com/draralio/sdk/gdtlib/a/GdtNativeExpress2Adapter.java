/*
 * Loads one express native ad through NativeExpressAD2 and hands it to the listener. request asks
 * for a single ad at screen width. On load, it keeps the first result in adData, attaches media
 * and event listeners, then calls render, and the render outcome decides between onSuccess and
 * onRenderError. onRender afterwards moves the rendered ad view into the host container, and
 * onDestroy tears down adData and detaches its listeners. An empty result goes to onAdEmpty, while
 * an SDK load failure goes to onError.
 */
package com.draralio.sdk.gdtlib.a;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.ads.nativ.express2.AdEventListener;
import com.qq.e.ads.nativ.express2.MediaEventListener;
import com.qq.e.ads.nativ.express2.NativeExpressAD2;
import com.qq.e.ads.nativ.express2.NativeExpressADData2;
import com.qq.e.ads.nativ.express2.VideoOption2;
import com.qq.e.comm.util.AdError;
import com.draralio.sdk.common.util.FSLogcat;
import com.draralio.sdk.common.util.FSScreen;
import com.draralio.sdk.ylad.YLInnerAdListener;
import com.draralio.sdk.ylad.constant.YLAdConstants;
import com.draralio.sdk.ylad.entity.AdBottom;
import com.draralio.sdk.ylad.entity.YLAdEntity;

import java.util.List;

/*广点通信息流2.0*/
public class GdtNativeExpress2Adapter extends BaseAdapter {

    /**
     * Assigned only inside the load callback, so it stays null until the SDK answers; onRender
     * reads its view and onDestroy clears it.
     */
    private NativeExpressADData2 adData;

    public GdtNativeExpress2Adapter(String second) {
        super(second);
    }

    @Override
    public void onDestroy(AdBottom adBottom) {
        // The ad is destroyed and both listeners are set to null, so no further events reach the
        // old listener once the field is dropped.
        if (adData != null) {
            adData.destroy();
            adData.setMediaListener(null);
            adData.setAdEventListener(null);
            adData = null;
            FSLogcat.d("YL_AD_GDT:", "gdt destroy");
        }

    }

    @Override
    public void onPause(AdBottom adBottom) {

    }

    @Override
    public void onResume(AdBottom adBottom) {

    }

    @Override
    public void onRender(AdBottom adBottom, ViewGroup viewGroup, YLInnerAdListener ylInnerAdListener) {
        // Returns quietly when either the container or the listener is missing.
        if (viewGroup == null || ylInnerAdListener == null) return;
        // A null ad view leaves the container untouched.
        View adView = adData.getAdView();
        if (adView != null) {
            // A View can have only one parent, so the ad view is detached from any other container
            // first; otherwise addView would throw IllegalStateException.
            if (adView.getParent() != null && adView.getParent() != viewGroup) {
                ViewGroup viewG = (ViewGroup) adView.getParent();
                viewG.removeViewInLayout(adView);
            }

            viewGroup.setVisibility(View.VISIBLE);
            int childCount = viewGroup.getChildCount();
            // An empty container just receives the view. When its first child already is the ad
            // view, nothing changes, so a repeat render does not re-add it; any other contents are
            // cleared first.
            if (childCount == 0) {
                viewGroup.addView(adView);
            } else {
                View child = viewGroup.getChildAt(0);
                if (child != adView ) {
                    viewGroup.removeAllViewsInLayout();
                    viewGroup.addView(adView);
                }
            }

        }
    }

    @Override
    public void request(final YLInnerAdListener ad, final AdBottom bottom, final YLAdEntity baseNativeAd, YLAdConstants.AdName name, Context context) {
        if (ad == null) {
            FSLogcat.e("YL_AD_GDT:", "listener can not be null");
            return;
        }
        try {
            // Probing for the SDK class lets an app without the ad SDK get onError instead of a
            // crash.
            Class.forName("com.qq.e.ads.nativ.express2.NativeExpressAD2");
        } catch (ClassNotFoundException e) {
            ad.onError(bottom.getAlli(), baseNativeAd, 1002, "has no gdt sdk");
            return;
        }

        // The Context is passed straight to the SDK, so this adapter makes no Activity check.
        NativeExpressAD2 nativeExpressAD2 = new NativeExpressAD2(context, bottom.getPsid(), new NativeExpressAD2.AdLoadListener() {
            @Override
            public void onLoadSuccess(List<NativeExpressADData2> list) {
                // A null or empty list is reported as onAdEmpty, not as an error, and adData keeps
                // its previous value.
                if (list == null || list.isEmpty()) {
                    ad.onAdEmpty(bottom.getAlli(), false, baseNativeAd);
                    return;
                }
                // Only the first ad is used, matching the single ad requested by loadAd(1).
                NativeExpressADData2 expressADData2 = list.get(0);
                adData = expressADData2;

                // Video start, pause, complete and error are forwarded; cache and resume events
                // are ignored.
                adData.setMediaListener(new MediaEventListener() {
                    @Override
                    public void onVideoCache() {
                    }

                    @Override
                    public void onVideoStart() {
                        ad.onVideoStart(bottom.getAlli(), false, baseNativeAd);
                    }

                    @Override
                    public void onVideoPause() {
                        ad.onVideoPause(bottom.getAlli(), false, baseNativeAd);
                    }

                    @Override
                    public void onVideoResume() {
                    }

                    @Override
                    public void onVideoComplete() {
                        ad.onVideoComplete(bottom.getAlli(), false, baseNativeAd);
                    }

                    @Override
                    public void onVideoError() {
                        ad.onVideoError(bottom.getAlli(), false, baseNativeAd);
                    }
                });

                // onSuccess waits for onRenderSuccess rather than for the load, so the view from
                // getAdView has already been rendered when the caller hears of success.
                adData.setAdEventListener(new AdEventListener() {
                    @Override
                    public void onClick() {
                        ad.onClick(bottom.getAlli(), false, baseNativeAd);
                    }

                    @Override
                    public void onExposed() {
                        ad.onShow(bottom.getAlli(), false, baseNativeAd);
                    }

                    @Override
                    public void onRenderSuccess() {
                        ad.onSuccess(bottom.getAlli(), false, baseNativeAd);
                    }

                    @Override
                    public void onRenderFail() {
                        // A render failure goes to onRenderError with the fixed code 1002,
                        // separate from the onError used for load failures.
                        ad.onRenderError(bottom.getAlli(), baseNativeAd, 1002, "gdt render error!");
                    }

                    @Override
                    public void onAdClosed() {
                        // Closing the ad is reported, but adData is kept until onDestroy.
                        ad.onClose(bottom.getAlli(), false, baseNativeAd);
                    }
                });
                //render
                adData.render();
            }

            @Override
            public void onNoAD(AdError error) {
                // The SDK code and message are joined into one text under the fixed code 1002.
                ad.onError(bottom.getAlli(), baseNativeAd, 1002, "code:" + error.getErrorCode() + "  msg:" + error.getErrorMsg());

            }
        });

        // The width comes from the screen width passed through FSScreen.px2dip, so the ad is
        // requested as wide as the screen.
        nativeExpressAD2.setAdSize(FSScreen.px2dip(FSScreen.getScreenWidth()), 0);
        /*视频设置*/
        nativeExpressAD2.setVideoOption2(new VideoOption2.Builder()
                .setAutoPlayPolicy(VideoOption2.AutoPlayPolicy.WIFI)// WIFI 环境下可以自动播放视频
                .setAutoPlayMuted(true)     // 自动播放时为静音
                .build());             // 传入 VideoOption
        // Requests exactly one ad; onLoadSuccess only reads list.get(0).
        nativeExpressAD2.loadAd(1);
        FSLogcat.d("YL_AD_GDT:", "gdt express loading。。。");
    }



}
