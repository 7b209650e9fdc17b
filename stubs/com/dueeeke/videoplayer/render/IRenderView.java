// Stand-in for DKVideoPlayer's (com.dueeeke.videoplayer) IRenderView: the view a VideoView's
// engine draws the video into.
package com.dueeeke.videoplayer.render;

import android.view.View;

import com.dueeeke.videoplayer.player.AbstractPlayer;

public interface IRenderView {
    void attachToPlayer(AbstractPlayer player);

    void setVideoSize(int videoWidth, int videoHeight);

    View getView();

    void release();
}
