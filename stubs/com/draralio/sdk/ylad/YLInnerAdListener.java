// Stand-in for an internal of YiLan, the short-video SDK (com.draralio.sdk), with only the members
// that the SDK copies in src/main/java call.
package com.draralio.sdk.ylad;

import com.draralio.sdk.ylad.entity.YLAdEntity;

public interface YLInnerAdListener {
    void onError(int alli, YLAdEntity entity, int code, String msg);

    void onRenderError(int alli, YLAdEntity entity, int code, String msg);

    void onSuccess(int alli, boolean cache, YLAdEntity entity);

    void onShow(int alli, boolean cache, YLAdEntity entity);

    void onClick(int alli, boolean cache, YLAdEntity entity);

    void onClose(int alli, boolean cache, YLAdEntity entity);

    void onAdEmpty(int alli, boolean cache, YLAdEntity entity);

    void onVideoStart(int alli, boolean cache, YLAdEntity entity);

    void onVideoPause(int alli, boolean cache, YLAdEntity entity);

    void onVideoResume(int alli, boolean cache, YLAdEntity entity);

    void onVideoComplete(int alli, boolean cache, YLAdEntity entity);

    void onVideoError(int alli, boolean cache, YLAdEntity entity);
}
