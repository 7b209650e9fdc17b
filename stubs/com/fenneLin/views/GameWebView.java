// Stand-in for an internal of YueMeng, the novel and ad SDK (com.fenneLin), with only the members that
// the SDK copy in src/main/java (ad/NativeAdManager) calls.
package com.fenneLin.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.fenneLin.ad.AdItem;

/** Opens a clicked ad: its action parameter is a link, opened by the system (or in the page's view). */
public class GameWebView {
    public static void HandleAdClick(Activity activity, String actionType, String actionParam, int downX, int downY, int upX, int upY,
                                     boolean isLandscape, AdClickCallback callback) {
        if (open(activity, actionParam) && callback != null) callback.onAdClicked();
    }

    public static void HandleAdClick(CommonWebView webView, AdItem ad, int downX, int downY, int upX, int upY, boolean isLandscape, boolean browserOpen) {
        if (browserOpen) open(webView.getContext(), ad.getHotActionParam());
        else if (ad.getHotActionParam() != null) webView.loadUrl(ad.getHotActionParam());
    }

    private static boolean open(Context context, String link) {
        if (link == null || link.isEmpty()) return false;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public interface AdClickCallback {
        void onPreApkDown();

        void onApkDown();

        void onAdClicked();
    }
}
