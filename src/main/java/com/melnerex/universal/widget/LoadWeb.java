/*
 * Creates the WebView with the frame's own context and adds it at full width and height; the frame
 * adds no behaviour, so pages are loaded and configured through the public mWebView field.
 */
package com.melnerex.universal.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.FrameLayout;

/**
 * A frame holding one WebView, reached through mWebView.
 */
public class LoadWeb extends FrameLayout {
    public WebView mWebView;

    public LoadWeb(Context context) {
        this(context, null);
    }

    public LoadWeb(Context context, AttributeSet attrs) {
        super(context, attrs);
        mWebView = new WebView(context);
        addView(mWebView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
