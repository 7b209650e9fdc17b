// Stand-in for the YiLan short-video SDK's public API (com.draralio.sdk.ui, data): its content
// service is not reached, so its feeds are empty.
package com.draralio.sdk.ui.configs;

import com.draralio.sdk.ui.configs.callback.LikeCallback;
import com.draralio.sdk.ui.configs.callback.ShareCallback;

/** What the feeds show (kept), and the app's share and like callbacks. */
public class YLUIConfig {
    private static final YLUIConfig INSTANCE = new YLUIConfig();
    private ShareCallback shareCallback;
    private LikeCallback likeCallback;

    public static YLUIConfig getInstance() {
        return INSTANCE;
    }

    public YLUIConfig littleLikeShow(boolean show) {
        return this;
    }

    public YLUIConfig littleShareShow(boolean show) {
        return this;
    }

    public YLUIConfig littleComment(CommentConfig.CommentType type) {
        return this;
    }

    public YLUIConfig videoComment(CommentConfig.CommentType type) {
        return this;
    }

    public YLUIConfig videoLikeShow(boolean show) {
        return this;
    }

    public YLUIConfig videoShareShow(boolean show) {
        return this;
    }

    public YLUIConfig followAvailable(boolean available) {
        return this;
    }

    public YLUIConfig followChannelAvailable(boolean available) {
        return this;
    }

    public YLUIConfig feedAvatarClickable(boolean clickable) {
        return this;
    }

    public YLUIConfig setLittleTitleBottom(int marginBottom) {
        return this;
    }

    public YLUIConfig feedPlayAuto(boolean auto) {
        return this;
    }

    public void registerShareCallBack(ShareCallback callback) {
        shareCallback = callback;
    }

    public void unRegisterShareCallBack() {
        shareCallback = null;
    }

    public void registerLikeCallBack(LikeCallback callback) {
        likeCallback = callback;
    }

    public void unregisterLikeCallBack() {
        likeCallback = null;
    }
}
