// Stand-in for Pangle/CSJ as relocated inside the YiLan SDK (yb.com.bytedance.sdk.openadsdk), the
// part the YiLan feed uses: no ad service is reached; a feed request is answered on the main thread
// with plain placeholder ads (a solid picture and view) whose listeners run as for a successful
// load and show.
package yb.com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
