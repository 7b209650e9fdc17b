// Stand-in for DKVideoPlayer's ijkplayer factory (com.dueeeke.videoplayer.ijk): ijkplayer's native
// engine is not to be had here, so the engine it makes plays through Android's MediaPlayer.
package com.dueeeke.videoplayer.ijk;

import android.content.Context;

import com.dueeeke.videoplayer.player.AndroidMediaPlayer;
import com.dueeeke.videoplayer.player.PlayerFactory;

public class IjkPlayerFactory extends PlayerFactory<AndroidMediaPlayer> {
    public static IjkPlayerFactory create() {
        return new IjkPlayerFactory();
    }

    /**
     * Returns the MediaPlayer engine, whereas the library's factory returns an IjkPlayer on
     * ijkplayer's native engine, so formats and options follow MediaPlayer here.
     */
    @Override
    public AndroidMediaPlayer createPlayer(Context context) {
        return new AndroidMediaPlayer(context);
    }
}
