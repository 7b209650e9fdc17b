// Stand-in for Pangle/CSJ as relocated inside the YiLan SDK (yb.com.bytedance.sdk.openadsdk), the
// part the YiLan feed uses: no ad service is reached; a feed request is answered on the main thread
// with plain placeholder ads (a solid picture and view) whose listeners run as for a successful
// load and show.
package yb.com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

import standin.StandIns;

/** A self-rendered ad: a title and a large solid placeholder picture (image mode 3). */
public class TTNativeAd {
    private static int count;

    private final String title;
    private final TTImage image;

    TTNativeAd(Context context) {
        title = "广告 " + (++count);
        image = new TTImage(context == null ? "" : StandIns.placeholderImageUri(context));
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }

    public int getImageMode() {
        return 3;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return title;
    }

    public TTImage getIcon() {
        return image;
    }

    public List<TTImage> getImageList() {
        return Collections.singletonList(image);
    }

    /** The ad counts as shown once registered; clicks on the given views report as ad clicks. */
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           final AdInteractionListener listener) {
        for (View view : clickViews) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAdClicked(v, TTNativeAd.this);
                }
            });
        }
        StandIns.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdShow(TTNativeAd.this);
            }
        });
    }
}
