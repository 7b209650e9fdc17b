/*
 * Makes every page load on a Robolectric WebView fire the client callbacks, so app code that waits
 * for a page to start or finish runs in tests.
 */
package com.melnerex.desktop.app;

import android.webkit.WebView;
import java.util.Map;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

/**
 * A web engine reports each page it loads to the view's clients: started, progress, finished.
 * Robolectric's WebView does so only when told to (performSuccessfulPageLoadClientCallbacks). This
 * shadow (registered in robolectric.properties) takes the place of Robolectric's and tells it so for
 * every page loaded; a script run in the page (a javascript: url) loads no page.
 */
@Implements(WebView.class)
public class WebViewShadow extends ShadowWebView {
    @Implementation
    @Override
    protected void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        // A javascript: url runs script in the current page and so reports no new page. A null url
        // takes the else branch and counts as a page load.
        if (url != null && url.startsWith("javascript:")) performNoPageLoadClientCallbacks();
        else performSuccessfulPageLoadClientCallbacks();
        // The callbacks fire before this super call, which still records the url for
        // lastLoadedUrl.
        super.loadUrl(url, additionalHttpHeaders);
    }

    @Implementation
    @Override
    protected void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        // Loading data against a base URL counts as one full page load as well.
        performSuccessfulPageLoadClientCallbacks();
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    @Implementation
    @Override
    protected void loadData(String data, String mimeType, String encoding) {
        // Inline data likewise reports a started, progressing and finished page.
        performSuccessfulPageLoadClientCallbacks();
        super.loadData(data, mimeType, encoding);
    }
}
