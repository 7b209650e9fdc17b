/*
 * Loads one express native ad through NativeExpressAD and reports it to the listener. request
 * creates the loader at full width and auto height. On load it keeps the first NativeExpressADView
 * in expressView with a media listener attached and reports onSuccess straight away. onRender then
 * places that view into the container and calls render, whose failure reaches onRenderError;
 * onRenderSuccess sends nothing. onDestroy destroys the view and clears its media listener.
 */
package com.draralio.sdk.gdtlib.a;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.util.AdError;
import com.draralio.sdk.common.util.FSLogcat;
import com.draralio.sdk.ylad.YLInnerAdListener;
import com.draralio.sdk.ylad.constant.YLAdConstants;
import com.draralio.sdk.ylad.entity.AdBottom;
import com.draralio.sdk.ylad.entity.YLAdEntity;

import java.util.List;

public class GdtNativeExpressAdapter extends BaseAdapter {


    /**
     * Assigned in onADLoaded and nulled by onDestroy; onRender does nothing while it is null.
     */
    private NativeExpressADView expressView;

    public GdtNativeExpressAdapter(String second) {
        super(second);
    }


    @Override
    public void onDestroy(AdBottom bottom) {
        // The null check makes repeated destroy calls harmless, and clearing the media listener
        // stops video events from reaching the old listener.
        if (expressView != null) {
            expressView.destroy();
            expressView.setMediaListener(null);
            expressView = null;
            FSLogcat.d("YL_AD_GDT:", "gdt destroy");
        }


    }

    @Override
    public void onPause(AdBottom bottom) {

    }

    @Override
    public void onResume(AdBottom bottom) {

    }

    @Override
    public void onRender(AdBottom bottom, ViewGroup container, YLInnerAdListener listener) {
        // Returns quietly with no container; the listener argument is not needed because render
        // results arrive through the loader's listener.
        if (container == null) return;
        View adView = expressView;
        if (adView != null) {
            // A View can have only one parent, so the ad view is detached from any other container
            // before being added here; otherwise addView would throw IllegalStateException.
            if (adView.getParent() != null && adView.getParent() != container) {
                ViewGroup viewG = (ViewGroup) adView.getParent();
                viewG.removeViewInLayout(adView);
            }

            container.setVisibility(View.VISIBLE);
            int childCount = container.getChildCount();
            // An empty container just receives the view. When its first child already is the ad
            // view, the container is left as it is; any other contents are cleared before adding.
            if (childCount == 0) {
                container.addView(adView);
            } else {
                View child = container.getChildAt(0);
                if (child != adView ) {
                    container.removeAllViewsInLayout();
                    container.addView(adView);
                }
            }

            // render is called on every onRender, after the view is attached; its outcome arrives
            // through onRenderSuccess or onRenderFail on the loader's listener.
            expressView.render();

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
            Class.forName("com.qq.e.ads.nativ.NativeExpressAD");
        } catch (ClassNotFoundException e) {
            ad.onError(bottom.getAlli(), baseNativeAd, 1002, "has no gdt sdk");
            return;
        }

        // FULL_WIDTH with AUTO_HEIGHT asks for an ad as wide as its container, with the height
        // left to the SDK.
        NativeExpressAD mADManager = new NativeExpressAD(context, new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT), mSecond, bottom.getPsid(),
        new NativeExpressAD.NativeExpressADListener() {

            @Override
            public void onNoAD(AdError error) {
                // The SDK code and message are joined into one text under the fixed code 1002.
                ad.onError(bottom.getAlli(), baseNativeAd, 1002, "code:" + error.getErrorCode() + "  msg:" + error.getErrorMsg());

            }

            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                // A null or empty list goes to onAdEmpty, and expressView keeps its previous
                // value.
                if (list == null || list.isEmpty()) {
                    ad.onAdEmpty(bottom.getAlli(), false, baseNativeAd);
                    return;
                }
                // Only the first view is kept, matching the single ad requested by loadAD(1).
                expressView = list.get(0);
                // Video start, pause, complete and error are forwarded; init, loading, ready,
                // cache and video page events are ignored.
                expressView.setMediaListener(new NativeExpressMediaListener() {
                    @Override
                    public void onVideoInit(NativeExpressADView nativeExpressADView) {

                    }

                    @Override
                    public void onVideoLoading(NativeExpressADView nativeExpressADView) {

                    }

                    @Override
                    public void onVideoReady(NativeExpressADView nativeExpressADView, long l) {

                    }

                    @Override
                    public void onVideoStart(NativeExpressADView nativeExpressADView) {
                        ad.onVideoStart(bottom.getAlli(), false, baseNativeAd);
                    }

                    @Override
                    public void onVideoPause(NativeExpressADView nativeExpressADView) {
                        ad.onVideoPause(bottom.getAlli(), false, baseNativeAd);
                    }

                    @Override
                    public void onVideoComplete(NativeExpressADView nativeExpressADView) {
                        ad.onVideoComplete(bottom.getAlli(), false, baseNativeAd);
                    }

                    @Override
                    public void onVideoError(NativeExpressADView nativeExpressADView, AdError adError) {
                        // The AdError argument is dropped; the listener only learns that a video
                        // error happened.
                        ad.onVideoError(bottom.getAlli(), false, baseNativeAd);

                    }

                    @Override
                    public void onVideoPageOpen(NativeExpressADView nativeExpressADView) {

                    }

                    @Override
                    public void onVideoPageClose(NativeExpressADView nativeExpressADView) {

                    }

                    @Override
                    public void onVideoCached(NativeExpressADView nativeExpressADView) {

                    }
                });
                // Success is reported on load, before render has run, so a later render failure
                // still reaches the caller through onRenderError.
                ad.onSuccess(bottom.getAlli(), false, baseNativeAd);
            }

            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView) {
                // Render failures use onRenderError with the fixed code 1002, apart from the
                // onError used for load failures.
                ad.onRenderError(bottom.getAlli(), baseNativeAd, 1002, "gdt render error!");
            }

            // Nothing is sent on render success, because onSuccess was already sent from
            // onADLoaded.
            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {

            }


            @Override
            public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {
            }

            @Override
            public void onADExposure(NativeExpressADView nativeExpressADView) {
                // Exposure, not load, is reported as onShow.
                ad.onShow(bottom.getAlli(), false, baseNativeAd);
            }

            @Override
            public void onADClicked(NativeExpressADView nativeExpressADView) {
                ad.onClick(bottom.getAlli(), false, baseNativeAd);

            }


            // 当广告浮层关闭时，会调用该方法。
            @Override
            public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {

            }

            @Override
            public void onADClosed(NativeExpressADView nativeExpressADView) {
                // Closing the ad is reported, but expressView is kept until onDestroy.
                ad.onClose(bottom.getAlli(), false, baseNativeAd);

            }

            @Override
            public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
            }
        });

        /*视频设置*/
        mADManager.setVideoOption(new VideoOption.Builder()
                .setAutoPlayPolicy(0)// WIFI 环境下可以自动播放视频
                .setAutoPlayMuted(true)     // 自动播放时为静音
                .build());             // 传入 VideoOption

        // The play policy is set on the loader alongside the video options, before loadAD runs.
        mADManager.setVideoPlayPolicy(1);
        // Asks for a single ad; onADLoaded keeps only the first view.
        mADManager.loadAD(1);
        FSLogcat.d("YL_AD_GDT:", "gdt express loading。。。");
    }

}
