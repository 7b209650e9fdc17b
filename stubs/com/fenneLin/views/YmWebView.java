// Stand-in for the YueMeng novel SDK's public API (com.fenneLin.views): its service is not reached;
// its reader is a plain web view.
package com.fenneLin.views;

import android.app.Activity;
import android.webkit.WebView;

/**
 * The reader: Android's WebView, which loads any URL it is given. The book store lives on the
 * SDK's service, so opening it shows a blank page.
 */
public class YmWebView extends WebView {
    public YmWebView(Activity activity) {
        super(activity);
    }

    /** Lets the page take swipes (the SDK's own swipe handling is not rebuilt). */
    public void disableSwiperTouch() {
    }

    public void openBookStore() {
        loadUrl("about:blank");
    }

    public void refresh() {
        reload();
    }
}
