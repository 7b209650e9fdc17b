// Stand-in for DKVideoPlayer's (com.dueeeke.videoplayer) PlayerFactory: makes a VideoView's engine.
package com.dueeeke.videoplayer.player;

import android.content.Context;

public abstract class PlayerFactory<P extends AbstractPlayer> {
    public abstract P createPlayer(Context context);
}
