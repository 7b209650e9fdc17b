// Stand-in for an internal of YiLan, the short-video SDK (com.draralio.sdk), with only the members
// that the SDK copies in src/main/java call.
package com.draralio.sdk.gdtlib.a;

import android.content.Context;
import android.view.ViewGroup;

import com.draralio.sdk.ylad.YLInnerAdListener;
import com.draralio.sdk.ylad.constant.YLAdConstants;
import com.draralio.sdk.ylad.entity.AdBottom;
import com.draralio.sdk.ylad.entity.YLAdEntity;

/** GDT request for a lock-screen ad; no ad service is reached, so the request answers that no ad came. */
public class ScreenLockRequest extends BaseAdapter {
    public ScreenLockRequest(String appId) {
        super(appId);
    }

    @Override
    public void request(YLInnerAdListener listener, AdBottom bottom, YLAdEntity entity, YLAdConstants.AdName name, Context context) {
        if (listener != null) listener.onAdEmpty(bottom.getAlli(), false, entity);
    }

    @Override
    public void onRender(AdBottom bottom, ViewGroup container, YLInnerAdListener listener) {
    }

    @Override
    public void onDestroy(AdBottom bottom) {
    }

    @Override
    public void onPause(AdBottom bottom) {
    }

    @Override
    public void onResume(AdBottom bottom) {
    }
}
