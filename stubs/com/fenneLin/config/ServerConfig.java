// Stand-in for an internal of YueMeng, the novel and ad SDK (com.fenneLin), with only the members that
// the SDK copy in src/main/java (ad/NativeAdManager) calls.
package com.fenneLin.config;

/** The SDK's service address; the service cannot be had (empty). */
public class ServerConfig {
    public static String getBaseUrl() {
        return "";
    }
}
