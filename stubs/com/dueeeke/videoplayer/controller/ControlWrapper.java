// Stand-in for DKVideoPlayer's (com.dueeeke.videoplayer) ControlWrapper: what a control component
// may do with the VideoView it is attached to.
package com.dueeeke.videoplayer.controller;

import com.dueeeke.videoplayer.player.VideoView;

public class ControlWrapper {
    private final VideoView<?> mPlayer;

    public ControlWrapper(VideoView<?> player) {
        mPlayer = player;
    }

    public boolean isPlaying() {
        return mPlayer.isPlaying();
    }

    public void start() {
        mPlayer.start();
    }

    public void pause() {
        mPlayer.pause();
    }

    /** Pauses a playing video, otherwise starts or resumes it. */
    public void togglePlay() {
        if (isPlaying()) {
            pause();
        } else {
            start();
        }
    }
}
