// Stand-in for DKVideoPlayer's (com.dueeeke.videoplayer) IControlComponent: a view of a
// BaseVideoController that follows the play state and may drive the player.
package com.dueeeke.videoplayer.controller;

import android.view.View;

public interface IControlComponent {
    void attach(ControlWrapper controlWrapper);

    View getView();

    /** One of VideoView's STATE_ values. */
    void onPlayStateChanged(int playState);
}
