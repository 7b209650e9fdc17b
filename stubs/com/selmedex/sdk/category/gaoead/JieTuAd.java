// Stand-in for the selmedex task-wall SDK's public API (com.selmedex.sdk.category.gaoead, common.*):
// its service is not reached; the page it opens is an empty screen under its title bar.
package com.selmedex.sdk.category.gaoead;

import android.app.Activity;
import android.view.ViewGroup;

import com.selmedex.sdk.common.listener.GaoEListener;

import standin.TitledPageActivity;

/** The screenshot task wall, opened as soon as it is made. */
public class JieTuAd {
    public JieTuAd(Activity activity, ViewGroup container, String appKey, String userId, GaoEListener listener,
                   boolean debug, String oaid) {
        TitledPageActivity.open(activity, "JieTu", null, null);
    }
}
