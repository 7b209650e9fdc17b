// Stand-in for an internal of YueMeng, the novel and ad SDK (com.fenneLin), with only the members that
// the SDK copy in src/main/java (ad/NativeAdManager) calls.
package com.fenneLin.activityComm;

import android.content.Context;

import com.fenneLin.ad.AdItem;
import com.fenneLin.views.NativeAdUtil;

import standin.TitledPageActivity;

/** Shows an ad network's rewarded ad; none can be had, so its page is the empty placeholder page. */
public class RewardAdProxyActivity {
    public static void launch(Context context, AdItem ad, int taskId, NativeAdUtil.MVideoAdListener listener) {
        TitledPageActivity.open(context, ad.getSource(), null, null);
    }
}
