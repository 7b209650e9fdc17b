// Stand-in for Tencent X5/TBS (com.tencent.smtt): part of the web-view replacement that hands on to
// Android's android.webkit.WebView.
package com.tencent.smtt.export.external.interfaces;

public interface GeolocationPermissionsCallback {
    void invoke(String origin, boolean allow, boolean retain);
}
