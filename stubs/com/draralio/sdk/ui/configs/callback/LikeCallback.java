// Stand-in for the YiLan short-video SDK's public API (com.draralio.sdk.ui, data): its content
// service is not reached, so its feeds are empty.
package com.draralio.sdk.ui.configs.callback;

/** A video liked or unliked by the user. */
public interface LikeCallback {
    void onLike(String id, boolean isLike);
}
