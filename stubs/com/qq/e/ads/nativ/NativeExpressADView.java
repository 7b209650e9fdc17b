// Stand-in for GDT, Tencent's ad SDK (com.qq.e): no ad service is reached; a request is answered on
// the main thread with a plain placeholder ad whose listener runs as for a successful load and show.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

import standin.StandIns;

/** A template ad: a solid placeholder view; render() reports it rendered and shown. */
public class NativeExpressADView extends FrameLayout {
    private final NativeExpressAD.NativeExpressADListener listener;

    NativeExpressADView(Context context, ADSize size, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
        setBackgroundColor(StandIns.AD_COLOR);
        // Width is ignored; a non-positive height such as AUTO_HEIGHT gives 180 dp, where the SDK
        // fits the template.
        setMinimumHeight(StandIns.dp(context, size.height > 0 ? size.height : 180));
    }

    public void setMediaListener(NativeExpressMediaListener mediaListener) {
    }

    public void render() {
        final NativeExpressADView view = this;
        StandIns.post(new Runnable() {
            @Override
            public void run() {
                listener.onRenderSuccess(view);
                listener.onADExposure(view);
            }
        });
    }

    public void destroy() {
    }
}
