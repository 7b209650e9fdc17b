// Stand-in for DKVideoPlayer's (com.dueeeke.videoplayer) RenderViewFactory: makes a VideoView's
// render view.
package com.dueeeke.videoplayer.render;

import android.content.Context;

public abstract class RenderViewFactory {
    public abstract IRenderView createRenderView(Context context);
}
