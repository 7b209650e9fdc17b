// Stand-in for an internal of YueMeng, the novel and ad SDK (com.fenneLin), with only the members that
// the SDK copy in src/main/java (ad/NativeAdManager) calls.
package com.fenneLin.utils;

/** Posted when the ads on show are to be refreshed (or not). */
public class AdRefreshEvent {
    public final boolean refresh;

    public AdRefreshEvent(boolean refresh) {
        this.refresh = refresh;
    }
}
