// Stand-in for an internal of YueMeng, the novel and ad SDK (com.fenneLin), with only the members that
// the SDK copy in src/main/java (ad/NativeAdManager) calls.
package com.fenneLin.views;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.fenneLin.ad.AdItem;

/**
 * The SDK's web view (Android's WebView) that hosts its H5 pages and their ads: a native ad is
 * handed to the page's script as JSON under the container it asked for.
 */
public class CommonWebView extends WebView {
    private AdItem adItem;
    private boolean finished;

    public CommonWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
    }

    public boolean isFinished() {
        return finished;
    }

    @Override
    public void destroy() {
        finished = true;
        super.destroy();
    }

    public void setAdItem(AdItem adItem) {
        this.adItem = adItem;
    }

    public int getCurrentTaskId() {
        return 0;
    }

    public String getUA() {
        return getSettings().getUserAgentString();
    }

    /** The X5 core is not in use here (Android's engine is). */
    public boolean isX5CoreLoaded() {
        return false;
    }

    public void loadNativeAd(AdItem ad, String tag, String containerId, boolean showContinueBtn) {
        call(tag, ad, containerId);
    }

    public void loadFloatNativeAd(AdItem ad, String tag, String containerId) {
        call(tag, ad, containerId);
    }

    private void call(String tag, AdItem ad, String containerId) {
        if (finished || tag == null || tag.isEmpty()) return;
        String json = "{\"resultCode\":\"0\",\"containerId\":\"" + containerId + "\",\"ads\":[{\"id\":\"" + ad.getId() + "\",\"ad_pic\":\"" + ad.getAdPic() + "\"}]}";
        loadUrl(String.format("javascript:if(%s){%s(%s)}", tag, tag, json));
    }
}
