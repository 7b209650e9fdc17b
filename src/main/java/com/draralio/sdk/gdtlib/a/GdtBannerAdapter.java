/*
 * Wraps the com.qq.e unified banner view behind the BaseAdapter contract. request builds one
 * UnifiedBannerView, forwards its callbacks to the YLInnerAdListener and starts loading it.
 * onRender later attaches that same view to a host container, and onDestroy releases it. The
 * bannerView field is the only state these calls share, so onRender does nothing until request has
 * created a view, or after onDestroy has cleared it. Pause and resume do nothing here.
 */
package com.draralio.sdk.gdtlib.a;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;
import com.draralio.sdk.common.util.FSLogcat;
import com.draralio.sdk.ylad.YLInnerAdListener;
import com.draralio.sdk.ylad.constant.YLAdConstants;
import com.draralio.sdk.ylad.entity.AdBottom;
import com.draralio.sdk.ylad.entity.YLAdEntity;

public class GdtBannerAdapter extends BaseAdapter {

    /**
     * Created by request and cleared by onDestroy; onRender reads it and does nothing while it is
     * null.
     */
    private UnifiedBannerView bannerView;

    public GdtBannerAdapter(String second) {
        super(second);
    }

    @Override
    public void onDestroy(AdBottom adBottom) {
        // The null check makes a repeated destroy call harmless, and nulling the field stops a
        // later onRender from attaching a destroyed view.
        if (bannerView != null) {
            bannerView.destroy();
            bannerView = null;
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
        if (viewGroup == null) return;
        View adView = bannerView;
        if (adView != null) {

            // A View can have only one parent, so a banner still sitting in another container is
            // detached first; otherwise addView would throw IllegalStateException.
            if (adView.getParent() != null && adView.getParent() != viewGroup) {
                ViewGroup viewG = (ViewGroup) adView.getParent();
                viewG.removeViewInLayout(adView);
            }
            viewGroup.setVisibility(View.VISIBLE);
            int childCount = viewGroup.getChildCount();
            // An empty container just receives the banner. When the first child already is the
            // banner, the container is left alone, so rendering twice into it does not re-add the
            // view; any other contents are cleared and replaced.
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
    public void request(final YLInnerAdListener ad, final AdBottom bottom, final YLAdEntity baseNativeAd,
                           YLAdConstants.AdName name, Context context) {
        if (ad == null) {
            FSLogcat.e("YL_AD_GDT:", "listener can not be null");
            return;
        }
        try {
            // Probing for the SDK class by name lets a host app built without the ad SDK get an
            // onError callback instead of a NoClassDefFoundError later.
            Class.forName("com.qq.e.ads.banner2.UnifiedBannerView");
        } catch (ClassNotFoundException e) {
            ad.onError(bottom.getAlli(), baseNativeAd, 1002, "has no gdt sdk");
            return;
        }

        // UnifiedBannerView needs an Activity, so when getActivity yields null the error is
        // reported and no view is built.
        Activity activity = getActivity(context);
        if (activity == null) {
            ad.onError(bottom.getAlli(), baseNativeAd, 1002, "gdt context is not activity");
            return;
        }

        /*初始化*/
        bannerView = new UnifiedBannerView(activity, mSecond, bottom.getPsid(), new UnifiedBannerADListener() {

            @Override
            public void onADOpenOverlay() {
            }

            @Override
            public void onADClicked() {
                ad.onClick(bottom.getAlli(), false, baseNativeAd);

            }

            @Override
            public void onNoAD(AdError error) {
                ad.onError(bottom.getAlli(), baseNativeAd, 1002, "code:" + error.getErrorCode() + "  msg:" + error.getErrorMsg());
            }


            // 当广告浮层关闭时，会调用该方法。
            @Override
            public void onADCloseOverlay() {

            }

            @Override
            public void onADClosed() {
                ad.onClose(bottom.getAlli(), false, baseNativeAd);
            }


            @Override
            public void onADLeftApplication() {
            }

            @Override
            public void onADReceive() {                //广告资源准备结束
                // onSuccess follows receipt of the banner, so the caller can call onRender from
                // this point on.
                ad.onSuccess(bottom.getAlli(), false, baseNativeAd);
            }

            @Override
            public void onADExposure() {
                // The exposure event, not receipt, is what the listener hears as onShow.
                ad.onShow(bottom.getAlli(), false, baseNativeAd);

            }


        });
        /*自动刷新间隔*/
        bannerView.setRefresh(30);
        /*加载广告*/
        bannerView.loadAD();


    }


}
