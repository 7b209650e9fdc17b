// Stand-in for an internal of the selmedex task-wall SDK (com.selmedex.sdk), with only the members
// that the SDK copy in src/main/java (WebViewJieTuActivity) calls.
package com.selmedex.sdk.common.help.gaoead;

import android.content.Context;
import android.util.Log;

import com.selmedex.sdk.common.help.GaoEContract;

/** Starts the task wall with its service, which cannot be had: no start-up answer comes. */
public class GaoEPresenter implements GaoEContract.Presenter {
    private final GaoEContract.View view;

    public GaoEPresenter(Context context, GaoEContract.View view) {
        this.view = view;
    }

    @Override
    public void init(String appKey, String userId, String adType, int platform, String oaid) {
        Log.i("selmedex", "init " + appKey + " " + userId + " " + adType + " " + platform + ": no service");
    }
}
