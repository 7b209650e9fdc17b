// Stand-in for an internal of YiLan, the short-video SDK (com.draralio.sdk), with only the members
// that the SDK copies in src/main/java call.
package com.draralio.sdk.common.upload;

public interface OnUploadListener {
    void onStart();

    void onProgress(long uploadByte, long totalByte);

    void onSuccess();

    void onError(String msg);
}
