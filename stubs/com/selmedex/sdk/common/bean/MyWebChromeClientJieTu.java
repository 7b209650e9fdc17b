// Stand-in for an internal of the selmedex task-wall SDK (com.selmedex.sdk), with only the members
// that the SDK copy in src/main/java (WebViewJieTuActivity) calls.
package com.selmedex.sdk.common.bean;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

/** The task wall's chrome client: loading progress on the bar, each page's title and address to the listener. */
public class MyWebChromeClientJieTu extends WebChromeClient {
    private final ProgressBar progressBar;
    private MyLisenter listener;

    public MyWebChromeClientJieTu(Activity activity, String url, ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    public void setMyLisenter(MyLisenter listener) {
        this.listener = listener;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        progressBar.setProgress(newProgress);
        progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        if (listener != null) listener.fun(title, view.getUrl());
    }

    /** A file chooser's result (none is opened here). */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public interface MyLisenter {
        void fun(String title, String url);

        void permission(String type);
    }
}
