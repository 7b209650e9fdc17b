// Stand-in for Umeng analytics (com.umeng): nothing is counted or sent (no-op).
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static void init(Context context, int deviceType, String pushSecret) {
    }
}
