// Stand-in for Pangle/CSJ as relocated inside the YiLan SDK (yb.com.bytedance.sdk.openadsdk), the
// part the YiLan feed uses: no ad service is reached; a feed request is answered on the main thread
// with plain placeholder ads (a solid picture and view) whose listeners run as for a successful
// load and show.
package yb.com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

import standin.StandIns;

public class TTFeedAd extends TTNativeAd {
    private final Context context;
    private View adView;

    TTFeedAd(Context context) {
        super(context);
        this.context = context;
    }

    public interface VideoAdListener {
        void onVideoLoad(TTFeedAd ad);

        void onVideoError(int errorCode, int extraCode);

        void onVideoAdStartPlay(TTFeedAd ad);

        void onVideoAdPaused(TTFeedAd ad);

        void onVideoAdContinuePlay(TTFeedAd ad);

        void onProgressUpdate(long current, long duration);

        void onVideoAdComplete(TTFeedAd ad);
    }

    /** The ad's media view: a solid placeholder (these ads carry no video). */
    public View getAdView() {
        if (adView == null) adView = StandIns.solidView(context, 0, 0);
        return adView;
    }

    public void setVideoAdListener(VideoAdListener listener) {
    }
}
