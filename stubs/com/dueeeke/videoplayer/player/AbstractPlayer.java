// Stand-in for DKVideoPlayer's (com.dueeeke.videoplayer) AbstractPlayer: the playback engine a
// VideoView drives.
package com.dueeeke.videoplayer.player;

import android.view.Surface;

public abstract class AbstractPlayer {
    /** What the engine tells its VideoView. */
    public interface PlayerEventListener {
        void onPrepared();

        void onCompletion();

        void onError();

        void onVideoSizeChanged(int width, int height);
    }

    protected PlayerEventListener mPlayerEventListener;

    public void setPlayerEventListener(PlayerEventListener listener) {
        mPlayerEventListener = listener;
    }

    public abstract void initPlayer();

    public abstract void setDataSource(String path);

    public abstract void prepareAsync();

    public abstract void start();

    public abstract void pause();

    public abstract boolean isPlaying();

    public abstract void release();

    public abstract void setSurface(Surface surface);

    public abstract void setLooping(boolean isLooping);
}
