// Stand-in for Tencent X5/TBS (com.tencent.smtt): part of the web-view replacement that hands on to
// Android's android.webkit.WebView.
package com.tencent.smtt.export.external.interfaces;

/** The certificate error of a page (wraps the engine's android.net.http.SslError). */
public interface SslError {
    int getPrimaryError();
}
