// Stand-in for DKVideoPlayer's (com.dueeeke.videoplayer) VideoViewConfig: the engine factory every
// VideoView uses (Android's MediaPlayer unless one is set).
package com.dueeeke.videoplayer.player;

import android.content.Context;

public class VideoViewConfig {
    final PlayerFactory<? extends AbstractPlayer> mPlayerFactory;

    private VideoViewConfig(Builder builder) {
        mPlayerFactory = builder.mPlayerFactory;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private PlayerFactory<? extends AbstractPlayer> mPlayerFactory = new PlayerFactory<AndroidMediaPlayer>() {
            @Override
            public AndroidMediaPlayer createPlayer(Context context) {
                return new AndroidMediaPlayer(context);
            }
        };

        public Builder setPlayerFactory(PlayerFactory<? extends AbstractPlayer> playerFactory) {
            mPlayerFactory = playerFactory;
            return this;
        }

        public VideoViewConfig build() {
            return new VideoViewConfig(this);
        }
    }
}
