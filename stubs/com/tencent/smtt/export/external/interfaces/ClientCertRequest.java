// Stand-in for Tencent X5/TBS (com.tencent.smtt): part of the web-view replacement that hands on to
// Android's android.webkit.WebView.
package com.tencent.smtt.export.external.interfaces;

import java.security.PrivateKey;
import java.security.cert.X509Certificate;

public interface ClientCertRequest {
    void proceed(PrivateKey privateKey, X509Certificate[] chain);

    void ignore();

    void cancel();
}
