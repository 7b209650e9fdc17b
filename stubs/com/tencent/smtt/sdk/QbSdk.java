// Stand-in for Tencent X5/TBS (com.tencent.smtt): part of the web-view replacement that hands on to
// Android's android.webkit.WebView.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** X5 start-up: the engine here is the system WebView, which needs no download or load. */
public class QbSdk {
    public interface PreInitCallback {
        void onCoreInitFinished();

        /** true when the X5 core is in use; false: pages run on the system WebView. */
        void onViewInitFinished(boolean isX5Core);
    }

    public static void initX5Environment(Context context, final PreInitCallback callback) {
        if (callback == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onCoreInitFinished();
                // Always false here; the X5 SDK passes true once its X5 core loads.
                callback.onViewInitFinished(false);
            }
        });
    }
}
