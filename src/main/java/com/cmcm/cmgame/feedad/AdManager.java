/*
 * Process-wide singleton that decides whether to preload a game-end ad and which kind. loadAd
 * stops for VIP members, dropping any cached views, and stops when the remote switch is off.
 * Otherwise it prefers the native ad slot id and falls back to the feed slot id, creating each
 * view lazily and reusing it on later calls. releaseAds dismisses whichever views exist.
 */
package com.cmcm.cmgame.feedad;

import android.text.TextUtils;
import android.util.Log;

import com.cmcm.cmgame.common.log.Logger2;
import com.cmcm.cmgame.gamedata.GameDataStore;
import com.cmcm.cmgame.membership.MembershipManager;
import com.cmcm.cmgame.membership.bean.MemberInfoRes;
import com.cmcm.cmgame.utils.ConfigUtils;

public class AdManager {

    /**
     * Volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile AdManager instance;

    private NativeAdView nativeAdView;
    private FeedAdView feedAdView;

    private AdManager() {
    }

    public static AdManager getInstance() {
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null) {
                    instance = new AdManager();
                }
            }
        }
        return instance;
    }

    public void loadAd() {
        MemberInfoRes memberInfoRes = MembershipManager.getMemberInfo();
        if (memberInfoRes != null && memberInfoRes.isVip()) {
            // Nulling the views means a later non-VIP call rebuilds them with the slot ids current
            // at that time.
            nativeAdView = null;
            feedAdView = null;
            Log.i("gamesdk_ttFeedAdM", "loadAd Vip member not load ad");
            return;
        }
        Boolean value = ConfigUtils.getValue("","game_end_feed_ad_switch", true, boolean.class);
        if(!value){
            Logger2.warn("gamesdk_ttFeedAdM","loadAd switch is off");
            return;
        }
        // 优先使用原生广告位，没有配置时再使用信息流广告位
        String codeId = GameDataStore.getGameEndNativeAdId();
        if (!TextUtils.isEmpty(codeId)) {
            if (nativeAdView == null) {
                nativeAdView = new NativeAdView(codeId);
            }
            nativeAdView.loadAd();
            return;
        }

        codeId = GameDataStore.getGameEndFeedAdId();
        if (!TextUtils.isEmpty(codeId)) {
            if (feedAdView == null) {
                feedAdView = new FeedAdView(codeId);
            }
            feedAdView.loadAd();
        }
    }

    public void releaseAds() {
        if (nativeAdView != null) {
            nativeAdView.dismissAd();
        }
        if (feedAdView != null) {
            feedAdView.dismissAd();
        }
    }
}
