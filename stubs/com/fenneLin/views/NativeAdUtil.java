// Stand-in for an internal of YueMeng, the novel and ad SDK (com.fenneLin), with only the members that
// the SDK copy in src/main/java (ad/NativeAdManager) calls.
package com.fenneLin.views;

import android.app.Activity;
import android.graphics.Bitmap;

import java.util.List;

/** The SDK's native-ad API: request an ad, report it, click, play and release it. */
public abstract class NativeAdUtil {
    public abstract void requestAd(String adCode, int width, int height, MNativeAdListener listener);

    public abstract void requestAd(CommonWebView webView, String param, String tag);

    public abstract void click(Activity context, String adId, int downX, int downY, int upX, int upY, MNativeAdClickListener listener);

    public abstract void click(CommonWebView context, String adId, int downX, int downY, int upX, int upY, boolean isLandscape, boolean browserOpen);

    public abstract void loadReport(String id, int x);

    public abstract void show(String id);

    public abstract void play(Activity context, String adId, MVideoAdListener listener);

    public abstract void release(String adId);

    public interface MNativeAdListener {
        void onComplete(MNativeAdItem ad);
    }

    public interface MNativeAdClickListener {
        void onAdClicked(String adId, boolean apk);

        void onApkDown(String adId);
    }

    /** Told how a rewarded video goes. */
    public interface MVideoAdListener {
    }

    /** One native ad for the app to lay out itself. */
    public static class MNativeAdItem {
        private String adId;
        private String asId;
        private String adPic;
        private List<String> adPics;
        private String adBg;
        private Bitmap adBmp;
        private String adTitle;
        private String adContent;
        private String adDesc;
        private String adIcon;
        private int bannerType;
        private String source;
        private String dspChannelCode;
        private String appId;
        private String appKey;

        public void setAdId(String adId) {
            this.adId = adId;
        }

        public void setAsId(String asId) {
            this.asId = asId;
        }

        public String getAdPic() {
            return adPic;
        }

        public void setAdPic(String adPic) {
            this.adPic = adPic;
        }

        public void setAdPics(List<String> adPics) {
            this.adPics = adPics;
        }

        public String getAdBg() {
            return adBg;
        }

        public void setAdBg(String adBg) {
            this.adBg = adBg;
        }

        public void setAdBmp(Bitmap adBmp) {
            this.adBmp = adBmp;
        }

        public String getAdTitle() {
            return adTitle;
        }

        public void setAdTitle(String adTitle) {
            this.adTitle = adTitle;
        }

        public void setAdContent(String adContent) {
            this.adContent = adContent;
        }

        public void setAdDesc(String adDesc) {
            this.adDesc = adDesc;
        }

        public void setAdIcon(String adIcon) {
            this.adIcon = adIcon;
        }

        public void setBannerType(int bannerType) {
            this.bannerType = bannerType;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public void setDspChannelCode(String dspChannelCode) {
            this.dspChannelCode = dspChannelCode;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setAppKey(String appKey) {
            this.appKey = appKey;
        }
    }
}
