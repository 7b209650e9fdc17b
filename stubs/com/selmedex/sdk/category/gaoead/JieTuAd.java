// Stand-in for the selmedex task-wall SDK's public API (com.selmedex.sdk.category.gaoead, common.*):
// its service is not reached; the page it opens is an empty screen under its title bar.
package com.selmedex.sdk.category.gaoead;

import android.app.Activity;
import android.view.ViewGroup;

import com.selmedex.sdk.common.listener.GaoEListener;

import java.util.HashMap;
import java.util.Map;

import standin.TitledPageActivity;

/** The screenshot task wall, opened as soon as it is made. */
public class JieTuAd {
    /** The listener of the open task wall, under "gaoEListener" (its page reports to it). */
    public static Map<String, GaoEListener> mMap = new HashMap<>();

    public JieTuAd(Activity activity, ViewGroup container, String appKey, String userId, GaoEListener listener,
                   boolean debug, String oaid) {
        mMap.put("gaoEListener", listener);
        TitledPageActivity.open(activity, "JieTu", null, null);
    }
}
