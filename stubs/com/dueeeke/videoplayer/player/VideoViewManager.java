// Stand-in for DKVideoPlayer's (com.dueeeke.videoplayer) VideoViewManager: holds the process-wide
// VideoViewConfig.
package com.dueeeke.videoplayer.player;

public final class VideoViewManager {
    private static VideoViewConfig sConfig;

    private VideoViewManager() {
    }

    public static void setConfig(VideoViewConfig config) {
        sConfig = config;
    }

    public static VideoViewConfig getConfig() {
        if (sConfig == null) sConfig = VideoViewConfig.newBuilder().build();
        return sConfig;
    }
}
