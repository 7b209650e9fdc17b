// Stand-in for an internal of YiLan, the short-video SDK (com.draralio.sdk), with only the members
// that the SDK copies in src/main/java call.
package com.draralio.sdk.common.net;

public interface OnMultiCallBack<T> {
    void onStart();

    void onProgress(long uploadByte, long totalByte);

    void onSuccess(T t);

    void onError(int httpCode, String errorCode, String errorMessage);

    void onErrorWithInfo(int httpCode, String errorCode, String errorMessage, String requestId, String hostId);
}
