/*
 * Loads feed ads from the ad SDK into a small queue and renders the head of that queue into a
 * container the caller supplies. loadAd builds the request slot and the native loader once and
 * caches them. Its callback replaces the queue and, when asked, shows an ad at once into the last
 * container passed to showAd. showAd consumes one ad, inflates views on first use, binds text,
 * logo and image, registers the image for clicks, then preloads the next ad. dismissAd detaches
 * the views and drops every view reference, so the next showAd inflates new ones.
 */
package com.cmcm.cmgame.feedad;

import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.melnerex.desktop.R;
import com.cmcm.cmgame.common.log.Logger2;
import com.cmcm.cmgame.ui.image.ImageLoader;
import com.cmcm.cmgame.report.AdReporter;
import com.cmcm.cmgame.report.ErrorReporter;
import com.cmcm.cmgame.utils.AppInfo;
import com.cmcm.cmgame.utils.ConfigUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 信息流广告
 */
public class FeedAdView {

    private String codeId;
    private View rootView;
    private ImageView imageView, logoView;
    private TextView titleView, descView;
    private ViewGroup contentLayout;
    private FrameLayout adContainer;
    /**
     * Container from the latest showAd call; also the target when a load finishes with showOnLoad
     * set, and cleared by dismissAd.
     */
    private ViewGroup parentView;
    private TTAdNative adNative;
    private AdSlot adSlot;
    private String gameId,gameName;
    /**
     * Loaded ads not yet shown; showAd takes index 0, and each non-empty load result replaces the
     * whole list.
     */
    private List<TTFeedAd> ads = new ArrayList<>();

    public FeedAdView(String codeId) {
        this.codeId = codeId;
    }

    /**
     * Must run only after parentView is set, because its context drives both inflations; showAd
     * ensures this by assigning parentView first. The ad layout is nested inside the item layout's
     * ad container.
     */
    private void inflateViews() {
        rootView = LayoutInflater.from(parentView.getContext()).inflate(R.layout.cmgame_sdk_feed_ad_item, null, false);
        //隐藏影掉多余的分割线
        rootView.findViewById(R.id.cmgame_sdk_ad_bottom_line).setVisibility(View.GONE);
        contentLayout = rootView.findViewById(R.id.cmgame_sdk_content_layout);
        adContainer = rootView.findViewById(R.id.cmgame_sdk_ad_container);
        View view = LayoutInflater.from(parentView.getContext()).inflate(R.layout.cmgame_sdk_native_feed_ad_layout, null, false);
        imageView = view.findViewById(R.id.cmgame_sdk_flow_ad_image);
        logoView = view.findViewById(R.id.cmgame_sdk_ad_logo);
        titleView = view.findViewById(R.id.cmgame_sdk_ad_title);
        descView = view.findViewById(R.id.cmgame_sdk_ad_desc);
        adContainer.addView(view);
    }

    public void loadAd() {
        loadAd(false);
    }

    /**
     * The slot is built once and asks for one ad per request; the same slot and loader are reused
     * for every later request.
     */
    public void loadAd(final boolean showOnLoad) {
        Logger2.debug("gamesdk_ttFeedAd", "loadAd mCodeId:" + codeId);
        if (adSlot == null) {
            adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(600, 150)
                    .setRewardName("金币")
                    .setRewardAmount(3)
                    .setAdCount(1)
                    .setUserID("user123")
                    .build();
        }
        if (adNative == null) {
            try {
                adNative = TTAdSdk.getAdManager().createAdNative(AppInfo.getAppContext());
            } catch (Exception e) {
                Log.e("gamesdk_ttFeedAd", "loadAd: ", e);
                ErrorReporter.report("createAdNative-游戏退出信息流", 0, e.getMessage());
            }
            // When the SDK could not provide a loader this call loads nothing, and because
            // adNative stays null the next call tries to create it again.
            if (adNative == null) {
                return;
            }
        }
        adNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                Logger2.debug("gamesdk_ttFeedAd", "loadAd onError code: " + code + " message: " + message);
                reportEvent((byte) 21);
                ErrorReporter.report("onError-游戏退出信息流", code, message);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> list) {
                // An empty result leaves the current queue untouched.
                if (!list.isEmpty()) {
                    for (TTNativeAd nativeAd : list) {
                        Logger2.debug("gamesdk_ttFeedAd", "loadAd onNativeAdLoad imageMode: "
                                + nativeAd.getImageMode() + " title:" + nativeAd.getTitle() + " desc: " + nativeAd.getDescription());
                    }
                    ads.clear();
                    ads.addAll(list);
                    // Reuses the name and id stored by the previous showAd, so showing here
                    // depends on showAd having run before.
                    if(showOnLoad && parentView != null){
                        showAd(parentView, gameName, gameId);
                    }
                }
            }
        });
    }

    /**
     * Returns true only when an ad was bound and attached. The arguments are stored first so that
     * the load-on-show path and the event reports use them. With an empty queue it hides the
     * container and starts a plain load, so a later call can succeed.
     */
    public boolean showAd(ViewGroup viewGroup, String gameName, String gameId) {
        this.parentView = viewGroup;
        this.gameName = gameName;
        this.gameId = gameId;
        if (ads.isEmpty()) {
            Logger2.warn("gamesdk_ttFeedAd", "showAd error ad is empty and mCodeId: " + codeId);
            parentView.setVisibility(View.GONE);
            loadAd();
            return false;
        }
        if(rootView == null) {
            inflateViews();
        }
        try {
            TTFeedAd feedAd = ads.get(0);
            // A null head returns false without being removed; the next non-empty load replaces
            // the list.
            if (feedAd == null) {
                return false;
            }
            // Removed before binding, so this ad is not shown again even if binding below throws.
            ads.remove(0);
            if (feedAd.getImageList() != null
                    && !TextUtils.isEmpty(feedAd.getImageList().get(0).getImageUrl())) {
                ImageLoader.loadImage(AppInfo.getAppContext(), feedAd.getImageList().get(0).getImageUrl(), imageView);
            }
            descView.setText(feedAd.getDescription());
            titleView.setText(feedAd.getTitle());
            logoView.setImageBitmap(feedAd.getAdLogo());
            List<View> clickViews = new ArrayList<>();
            clickViews.add(imageView);
            rootView.setVisibility(View.VISIBLE);
            // Removing before adding keeps the root from being added twice when showAd runs again
            // on the same container.
            parentView.removeView(rootView);
            parentView.addView(rootView);
            parentView.setVisibility(View.VISIBLE);
            // The whole content layout is registered as the ad view, while only the image serves
            // as both the click target and the creative-click target.
            feedAd.registerViewForInteraction(contentLayout, clickViews, clickViews, new TTNativeAd.AdInteractionListener() {
                @Override
                public void onAdClicked(View view, TTNativeAd ad) {
                    Logger2.debug("gamesdk_ttFeedAd", "onAdClicked and mCodeId: " + codeId);
                    reportEvent((byte) 2);
                    ConfigUtils.recordAdEvent(FeedAdView.this.gameId,13,2);
                }

                @Override
                public void onAdCreativeClick(View view, TTNativeAd ad) {
                    Logger2.debug("gamesdk_ttFeedAd", "onAdCreativeClick and mCodeId: " + codeId);
                    // Both click callbacks send the same values, so a click is counted the same
                    // way whichever callback fires.
                    reportEvent((byte) 2);
                    ConfigUtils.recordAdEvent(FeedAdView.this.gameId,13,2);
                }

                @Override
                public void onAdShow(TTNativeAd ad) {
                    Logger2.debug("gamesdk_ttFeedAd", "onAdShow and mCodeId: " + codeId);
                    reportEvent((byte) 1);
                    ConfigUtils.recordAdEvent(FeedAdView.this.gameId,13,1);
                }
            });

            Logger2.debug("gamesdk_ttFeedAd", "showAd and type: " + feedAd.getInteractionType()
                    + " title: " + feedAd.getTitle() + " desc: " + feedAd.getDescription() + " url: "
                    + (feedAd.getImageList() != null ? feedAd.getImageList().get(0).getImageUrl() : null));
            // 展示后预加载下一条
            loadAd();
            return true;
        } catch (Exception e) {
            // Any failure while binding hides the container; the ad already taken from the queue
            // is not put back.
            parentView.setVisibility(View.GONE);
            Logger2.error("gamesdk_ttFeedAd", "showAd error and mCodeId: " + codeId + " message: " + e.getMessage());
        }
        return false;
    }

    /**
     * Acts only when views were inflated: it hides and detaches the root and drops every view
     * reference, so the next showAd inflates new views. The queue, slot and loader are kept, so
     * loaded ads survive a dismiss.
     */
    public void dismissAd(){
        if(rootView != null) {
            Logger2.debug("gamesdk_ttFeedAd", "dismissAd");
            rootView.setVisibility(View.GONE);
            parentView.setVisibility(View.GONE);
            parentView.removeView(rootView);
            adContainer.removeAllViews();
            contentLayout = null;
            adContainer = null;
            imageView = null;
            logoView = null;
            titleView = null;
            descView = null;
            parentView = null;
            rootView = null;
        }
    }

    /**
     * Sends one ad event tagged with this view's slot id and the game name from the latest showAd.
     */
    private void reportEvent(byte event) {
        new AdReporter().report("", codeId, "", event, "游戏退出信息流", gameName,"信息流", "穿山甲");
    }
}
