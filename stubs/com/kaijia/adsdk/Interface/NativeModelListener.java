// Stand-in for the Kaijia ad SDK (com.kaijia.adsdk): no ad service is reached; each request is
// answered on the main thread with plain placeholder ads (solid views) whose listeners run as for
// a successful load and show.
package com.kaijia.adsdk.Interface;

import android.view.View;

import com.kaijia.adsdk.bean.ModelAdResponse;

import java.util.List;

public interface NativeModelListener {
    void reqSuccess(List<ModelAdResponse> ads);

    void reqError(String message);

    void onAdShow(View view);

    void onAdClick(View view);

    void onAdClose(View view);
}
