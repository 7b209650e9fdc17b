/*
 * Adapts a single feed ad from the bundled ad SDK to the host's YLInnerAdListener callbacks.
 * request loads one ad, copies its description, title, icon and first image into a fresh material
 * list on the YLAdEntity, and keeps the ad and the entity in fields. onRender then attaches the
 * ad's view to the given container, and proxyDirectUIClick registers host views so clicks and
 * impressions are reported. Both later calls do nothing until a load has succeeded, and they do
 * nothing again after onDestroy clears the fields.
 */
package com.draralio.sdk.bytelib.toutiao;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.draralio.sdk.common.util.FSLogcat;
import com.draralio.sdk.common.util.FSScreen;
import com.draralio.sdk.ylad.YLInnerAdListener;
import com.draralio.sdk.ylad.constant.YLAdConstants;
import com.draralio.sdk.ylad.entity.AdBottom;
import com.draralio.sdk.ylad.entity.YLAdEntity;

import java.util.ArrayList;
import java.util.List;

import yb.com.bytedance.sdk.openadsdk.AdSlot;
import yb.com.bytedance.sdk.openadsdk.TTAdNative;
import yb.com.bytedance.sdk.openadsdk.TTAdSdk;
import yb.com.bytedance.sdk.openadsdk.TTFeedAd;
import yb.com.bytedance.sdk.openadsdk.TTNativeAd;

public class ToutiaoFeedAd extends BaseAdProvider {
    /**
     * Set only by a successful load; it is null before that and after onDestroy, which turns
     * onRender and proxyDirectUIClick into no-ops.
     */
    private TTFeedAd feedAd;
    /**
     * The entity passed to the most recent load that returned, reported with every click and show
     * event.
     */
    private YLAdEntity adEntity;

    /**
     * Detaches the video listener before dropping the ad so its callbacks stop reaching the host
     * listener.
     */
    @Override
    public void onDestroy(AdBottom adBottom) {
        if (feedAd != null) {
            feedAd.setVideoAdListener(null);
            feedAd = null;
        }

        adEntity = null;
    }

    @Override
    public void onPause(AdBottom adBottom) {

    }

    @Override
    public void onResume(AdBottom adBottom) {

    }

    /**
     * Moves the ad's view into adContentLayout at full screen width and 9/16 of that width in
     * height; on a 1080 px wide screen, 1080 * 9 / 16 gives 607 after integer division.
     */
    @Override
    public void onRender(final AdBottom adBottom, ViewGroup adContentLayout, final YLInnerAdListener listener) {
        if (feedAd == null) {
            return;
        }

        View adView = feedAd.getAdView();

        if (adView != null) {
            // A view can have only one parent, so it is pulled out of any other container before
            // being added here.
            if (adView.getParent() != null && adView.getParent() != adContentLayout) {
                ((ViewGroup) (adView.getParent())).removeViewInLayout(adView);
            }

            if (adContentLayout != null) {
                adContentLayout.setVisibility(View.VISIBLE);

                if (adContentLayout.getChildCount() != 0) {
                    // The ad is already shown in this container, so re-rendering leaves the layout
                    // untouched.
                    if (adContentLayout.getChildAt(0) == adView) {
                        return;
                    }

                    // Any other content, such as a previous ad, is cleared so the ad view ends up
                    // as the only child.
                    adContentLayout.removeAllViewsInLayout();
                }

                adContentLayout.addView(adView, FSScreen.getScreenWidth(), FSScreen.getScreenWidth() * 9 / 16);
            }
        }
    }

    /**
     * Needs a non-empty clickList; the same list serves as both the ordinary and the creative
     * click views, so both callbacks report the same plain click.
     */
    @Override
    public void proxyDirectUIClick(List<View> clickList, ViewGroup adViewGroup, final YLInnerAdListener listener) {
        if (feedAd != null && clickList != null && clickList.size() > 0) {
                feedAd.registerViewForInteraction(adViewGroup, clickList, clickList, new TTNativeAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, TTNativeAd ad) {
                        if (adEntity != null) {
                            listener.onClick(adEntity.getAlli(), false, adEntity);
                        }
                    }

                    @Override
                    public void onAdCreativeClick(View view, TTNativeAd ad) {
                        if (adEntity != null) {
                            listener.onClick(adEntity.getAlli(), false, adEntity);
                        }
                    }

                    // Impressions are reported from this callback, not from onRender.
                    @Override
                    public void onAdShow(TTNativeAd ad) {
                        if (adEntity != null) {
                            listener.onShow(adEntity.getAlli(), false, adEntity);
                        }
                    }
                });
        }
    }

    /**
     * Returns without any listener callback when the SDK class cannot be found or listener is
     * null; otherwise results arrive later through onError, onSuccess or onAdEmpty.
     */
    @Override
    public void request(final YLInnerAdListener listener, final AdBottom adBottom, final YLAdEntity adEntity, YLAdConstants.AdName adName, Context context) {
        // Probing by name lets the host run without the ad SDK on the classpath instead of failing
        // at first use.
        try {
            Class.forName("yb.com.bytedance.sdk.openadsdk.TTNativeExpressAd");
        } catch (ClassNotFoundException e) {
            FSLogcat.e("YL_AD_BYTE:", "has no toutiao sdk");
            return;
        }

        if (listener == null) {
            FSLogcat.e("YL_AD_BYTE:" , "listener can not be null");
            return;
        }


        // Asks for one ad with deep links allowed and a 640 by 320 accepted image size, under the
        // slot id taken from adBottom.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adBottom.getPsid())
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(640, 320)
                .build();

        //请求广告
        FSLogcat.d("YL_AD_BYTE", "express byte id:" + adBottom.getPsid());
        TTAdSdk.getAdManager().createAdNative(context).loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String msg) {
                // SDK errors are wrapped under the fixed code 1003, with the SDK's own code and
                // message kept in the text.
                listener.onError(adEntity.getAlli(), adEntity, 1003, "code:" + code + "  msg:" + msg);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                // Stored even when the list is empty, so later click callbacks use this entity.
                ToutiaoFeedAd.this.adEntity = adEntity;
                if (!ads.isEmpty()) {
                    feedAd = ads.get(0);

                    YLAdEntity.Material material = new YLAdEntity.Material();
                    // Title and subtitle are filled crosswise: the ad's description becomes the
                    // material title and the ad's title becomes the subtitle.
                    material.setTitle(feedAd.getDescription());
                    material.setIcon(feedAd.getIcon().getImageUrl());
                    material.setSubTitle(feedAd.getTitle());

                    if (feedAd.getImageList() != null && feedAd.getImageList().size() > 0) {
                        material.setImgUrl(feedAd.getImageList().get(0).getImageUrl());
                    }

                    // Replaces any materials from an earlier load, leaving exactly one.
                    adEntity.setMaterials(new ArrayList<YLAdEntity.Material>());
                    adEntity.getMaterials().add(material);


                    // 5 为视频类型素材
                    if (feedAd.getImageMode() == 5) {
                        // Video events are reported with adBottom's id, while load, click and show
                        // events use the entity's.
                        feedAd.setVideoAdListener(new TTFeedAd.VideoAdListener() {
                            @Override
                            public void onVideoLoad(TTFeedAd ad) {
                            }

                            @Override
                            public void onVideoError(int what, int extra) {
                                listener.onVideoError(adBottom.getAlli(), false, adEntity);
                            }

                            @Override
                            public void onVideoAdStartPlay(TTFeedAd ad) {
                                listener.onVideoStart(adBottom.getAlli(), false, adEntity);
                            }

                            @Override
                            public void onVideoAdPaused(TTFeedAd ad) {
                                listener.onVideoPause(adBottom.getAlli(), false, adEntity);
                            }

                            @Override
                            public void onVideoAdContinuePlay(TTFeedAd ad) {
                                listener.onVideoResume(adBottom.getAlli(), false, adEntity);
                            }

                            @Override
                            public void onProgressUpdate(long current, long duration) {
                            }

                            @Override
                            public void onVideoAdComplete(TTFeedAd ad) {
                                listener.onVideoComplete(adBottom.getAlli(), false, adEntity);
                            }
                        });
                    }

                    // Reported only after the material and any video listener are set, so the host
                    // can read them at once.
                    listener.onSuccess(adEntity.getAlli(), false, adEntity);
                } else {
                    listener.onAdEmpty(adEntity.getAlli(), false, adEntity);
                }
            }
        });
    }
}
