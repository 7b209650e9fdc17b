// Stand-in for GDT, Tencent's ad SDK (com.qq.e): no ad service is reached; a request is answered on
// the main thread with a plain placeholder ad whose listener runs as for a successful load and show.
package com.qq.e.ads.nativ.express2;

import android.content.Context;

import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

import standin.StandIns;

/** Loads template ads of the second kind: loadAd(count) answers with that many placeholders. */
public class NativeExpressAD2 {
    private final Context context;
    private final AdLoadListener listener;
    private int widthDp;
    private int heightDp;

    public NativeExpressAD2(Context context, String posId, AdLoadListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setAdSize(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }

    /**
     * The video option is ignored here.
     */
    public void setVideoOption2(VideoOption2 option) {
    }

    public void loadAd(final int count) {
        StandIns.post(new Runnable() {
            @Override
            public void run() {
                List<NativeExpressADData2> ads = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    // Every call yields exactly count placeholders and onNoAD never fires, unlike
                    // the SDK, which can fill fewer.
                    ads.add(new NativeExpressADData2(StandIns.solidView(context, widthDp, heightDp)));
                }
                listener.onLoadSuccess(ads);
            }
        });
    }

    public interface AdLoadListener {
        void onLoadSuccess(List<NativeExpressADData2> ads);

        void onNoAD(AdError error);
    }
}
