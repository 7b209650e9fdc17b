// Stand-in for an internal of YueMeng, the novel and ad SDK (com.fenneLin), with only the members that
// the SDK copy in src/main/java (ad/NativeAdManager) calls.
package com.fenneLin.net;

/** Told how an HttpRequest ended (result: the HTTP status, or -1) and how it goes. */
public interface AdSource {
    void onComplete(int id, int result, Object data, Object userData);

    void onUpdate(int id, int result, int step, Object data);
}
