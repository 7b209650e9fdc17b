// Stand-in for Pangle/CSJ as relocated inside the YiLan SDK (yb.com.bytedance.sdk.openadsdk), the
// part the YiLan feed uses: no ad service is reached; a feed request is answered on the main thread
// with plain placeholder ads (a solid picture and view) whose listeners run as for a successful
// load and show.
package yb.com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import standin.StandIns;

public class TTAdNative {
    private final Context context;

    TTAdNative(Context context) {
        this.context = context != null ? context : StandIns.appContext();
    }

    public interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    public void loadFeedAd(final AdSlot slot, final FeedAdListener listener) {
        StandIns.post(new Runnable() {
            @Override
            public void run() {
                List<TTFeedAd> ads = new ArrayList<>();
                for (int i = 0; i < Math.max(1, slot.getAdCount()); i++) ads.add(new TTFeedAd(context));
                listener.onFeedAdLoad(ads);
            }
        });
    }
}
