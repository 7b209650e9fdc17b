// Stand-in for an internal of YueMeng, the novel and ad SDK (com.fenneLin), with only the members that
// the SDK copy in src/main/java (ad/NativeAdManager) calls.
package com.fenneLin.ad;

import org.json.JSONObject;

/** One ad as the SDK's ad service sends it, with what the SDK keeps about its show and click. */
public class AdItem {
    private String id;
    private String hotActionType;
    private String hotActionParam;
    private String adPic;
    private String[] adPics;
    private String[] showUrls;
    private String[] clickUrls;
    private String[] sClickUrls;
    private String[] loadUrls;
    private double adRate;
    private long interval;
    private boolean macro;
    private boolean preloaded;
    private long mTime;
    private double sRatio;
    private String source;
    private String dspChannelCode;
    private String appId;
    private String appKey;
    private String extraParam;
    private String adType;
    private int bannerType;
    private String sdkCode;
    private int js;
    private JSONObject adObject;
    private int downX;
    private int downY;
    private int upX;
    private int upY;
    private Object sdkAd;
    private Object adTask;
    private String preloadUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHotActionType() {
        return hotActionType;
    }

    public void setHotActionType(String hotActionType) {
        this.hotActionType = hotActionType;
    }

    public String getHotActionParam() {
        return hotActionParam;
    }

    public void setHotActionParam(String hotActionParam) {
        this.hotActionParam = hotActionParam;
    }

    public String getAdPic() {
        return adPic;
    }

    public void setAdPic(String adPic) {
        this.adPic = adPic;
    }

    public String[] getAdPics() {
        return adPics;
    }

    public void setAdPics(String[] adPics) {
        this.adPics = adPics;
    }

    public void setShowUrls(String[] showUrls) {
        this.showUrls = showUrls;
    }

    public void setClickUrls(String[] clickUrls) {
        this.clickUrls = clickUrls;
    }

    public void setSClickUrls(String[] sClickUrls) {
        this.sClickUrls = sClickUrls;
    }

    public void setLoadUrls(String[] loadUrls) {
        this.loadUrls = loadUrls;
    }

    public void setAdRate(double adRate) {
        this.adRate = adRate;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setMacro(boolean macro) {
        this.macro = macro;
    }

    public void setPreloaded(boolean preloaded) {
        this.preloaded = preloaded;
    }

    public void setMTime(long mTime) {
        this.mTime = mTime;
    }

    public void setSRatio(double sRatio) {
        this.sRatio = sRatio;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getDspChannelCode() {
        return dspChannelCode;
    }

    public void setDspChannelCode(String dspChannelCode) {
        this.dspChannelCode = dspChannelCode;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setExtraParam(String extraParam) {
        this.extraParam = extraParam;
    }

    public String getAdType() {
        return adType;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public void setBannerType(int bannerType) {
        this.bannerType = bannerType;
    }

    public void setSdkCode(String sdkCode) {
        this.sdkCode = sdkCode;
    }

    public void setJs(int js) {
        this.js = js;
    }

    public void setAdObject(JSONObject adObject) {
        this.adObject = adObject;
    }

    public AdItem setDownX(int downX) {
        this.downX = downX;
        return this;
    }

    public AdItem setDownY(int downY) {
        this.downY = downY;
        return this;
    }

    public AdItem setUpX(int upX) {
        this.upX = upX;
        return this;
    }

    public AdItem setUpY(int upY) {
        this.upY = upY;
        return this;
    }

    /** The ad network SDK's own ad, once it has loaded one (none here). */
    public Object getSdkAd() {
        return sdkAd;
    }

    /** The download of the ad's app, once one runs. */
    public Object getAdTask() {
        return adTask;
    }

    /** The app to download before the ad is shown, if any. */
    public String getPreloadUrl() {
        return preloadUrl;
    }
}
