/*
 * Chooses which ad request adapter to build for an AdBottom. createRequest first maps the ad's
 * alli code straight to a class. Only for codes outside 1000–1007 does it fall back to
 * createRequestForName, which picks by slot name, and for two names by alli again. Every adapter
 * is built from the ad's appid, and the factory keeps no other state beyond being a lazily created
 * singleton.
 */
package com.draralio.sdk.gdtlib;

import com.draralio.sdk.gdtlib.a.GdtBannerAdapter;
import com.draralio.sdk.gdtlib.a.GdtNativeExpress2Adapter;
import com.draralio.sdk.gdtlib.a.GdtNativeExpressAdapter;
import com.draralio.sdk.gdtlib.a.GdtInterstitialAdapter;
import com.draralio.sdk.gdtlib.a.GdtInterstitialVideoAdapter;
import com.draralio.sdk.gdtlib.a.ScreenLockRequest;
import com.draralio.sdk.gdtlib.a.RewardVideoRequest;
import com.draralio.sdk.gdtlib.a.SplashRequest;
import com.draralio.sdk.ylad.constant.YLAdConstants;
import com.draralio.sdk.ylad.engine.third.ThirdRequest;
import com.draralio.sdk.ylad.entity.AdBottom;

/**
 * 广点通单子工厂类
 *
 */
public class GdtRequestFactory {

    private GdtRequestFactory() {
    }

    /**
     * INSTANCE is created the first time getInstance reads it, and JVM class initialisation
     * guarantees this happens once.
     */
    private static class SingletonHolder {
        private static final GdtRequestFactory INSTANCE = new GdtRequestFactory();
    }

    public static GdtRequestFactory getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Returns null when no case matches, including SCREEN_LOCK or FEED_VERTICAL with an alli other
     * than 29, 22 or 21; for example, alli 30 with FEED_VERTICAL yields null.
     */
    private ThirdRequest createRequestForName(AdBottom ad, final YLAdConstants.AdName name) {
        ThirdRequest request = null;
        switch (name) {
            case EXPRESS_BANNER:
                request = new GdtBannerAdapter(ad.getAppid());
                break;
            case SCREEN_LOCK:
            case FEED_VERTICAL:
                // For these two names the alli value decides: 29 or 22 give the native express
                // adapter, and 21 gives the screen-lock request.
                if (ad.getAlli() == 29 || ad.getAlli() == 22) {
                    request = new GdtNativeExpressAdapter(ad.getAppid());
                } else if (ad.getAlli() == 21) {
                    request = new ScreenLockRequest(ad.getAppid());
                }
                break;
            case VERTICAL_INTERSTITIAL:
            case H5_INTERSTITIAL:
            case FEED_INTERSTITIAL:
            case PLAYER_INTERSTITIAL:
                request = new GdtInterstitialVideoAdapter(ad.getAppid());
                break;
            case SPLASH:
                request = new SplashRequest(ad.getAppid());
                break;
            case BANNER:
            case FEED:
            case POST_PLAYER:
            case PRE_PLAYER:
            case PAUSE_PLAYER:
                request = new GdtNativeExpressAdapter(ad.getAppid());
                break;
            case REWARD_VIDEO:
                request = new RewardVideoRequest(ad.getAppid());
                break;
            case FULL_SCREEN:
                request = new GdtInterstitialAdapter(ad.getAppid());
                break;
        }
        return request;
    }

    public ThirdRequest createRequest(AdBottom ad, YLAdConstants.AdName name) {
        ThirdRequest request = null;
        String appid = ad.getAppid();
        // Direct codes win over the name: alli 1004 builds GdtNativeExpressAdapter even when name
        // is SPLASH.
        switch (ad.getAlli()) {
            case 1000:
                request = new SplashRequest(appid);
                break;

            case 1001:
                request = new GdtBannerAdapter(appid);
                break;

            case 1002:
                request = new GdtInterstitialVideoAdapter(appid);
                break;

            case 1003:
                request = new GdtInterstitialAdapter(appid);
                break;

            case 1004:
                request = new GdtNativeExpressAdapter(appid);
                break;

            case 1005:
                request = new ScreenLockRequest(appid);
                break;

            case 1006:
                request = new RewardVideoRequest(appid);
                break;

            case 1007:
                request = new GdtNativeExpress2Adapter(appid);
                break;

            default:
                // Any other code, such as alli 29, is resolved through the slot name instead.
                request = createRequestForName(ad, name);
                break;
        }
        return request;
    }
}
