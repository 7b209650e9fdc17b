// Stand-in for an internal of YiLan, the short-video SDK (com.draralio.sdk), with only the members
// that the SDK copies in src/main/java call.
package com.draralio.sdk.data.net;

/** Addresses of the SDK's service calls; the service cannot be had (see YLCommonRequest). */
public class Urls {
    public static String getCommonUrl(String path) {
        return path;
    }
}
