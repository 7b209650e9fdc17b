// Stand-in for an internal of the selmedex task-wall SDK (com.selmedex.sdk), with only the members
// that the SDK copy in src/main/java (WebViewJieTuActivity) calls.
package com.selmedex.sdk.common.constant;

/** Keys of the SDK's stored values, and its service's addresses (not to be had: empty). */
public class Constants {
    public static final String TOKEN = "token";
    public static final String URL = "url";
    public static final String BASEURL2 = "";
    public static final String BASEURL2_DEBUG = "";
}
