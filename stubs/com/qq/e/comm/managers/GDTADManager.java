// Stand-in for GDT, Tencent's ad SDK (com.qq.e): no ad service is reached; a request is answered on
// the main thread with a plain placeholder ad whose listener runs as for a successful load and show.
package com.qq.e.comm.managers;

import android.content.Context;

import standin.StandIns;

public class GDTADManager {
    private static final GDTADManager INSTANCE = new GDTADManager();
    private String appId;

    public static GDTADManager getInstance() {
        return INSTANCE;
    }

    /**
     * Always succeeds here; the SDK returns whether initialization worked.
     */
    public boolean initWith(Context context, String appId) {
        StandIns.remember(context);
        this.appId = appId;
        return true;
    }
}
