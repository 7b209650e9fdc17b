// Stand-in for an internal of YiLan, the short-video SDK (com.draralio.sdk), with only the members
// that the SDK copies in src/main/java call.
package com.draralio.sdk.data.net;

public interface YLCallBack<T> {
    void onSuccess(T t);

    void onError(int httpCode, String code, String msg);
}
