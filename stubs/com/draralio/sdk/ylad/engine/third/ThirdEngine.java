// Stand-in for an internal of YiLan, the short-video SDK (com.draralio.sdk), with only the members
// that the SDK copies in src/main/java call.
package com.draralio.sdk.ylad.engine.third;

import android.content.Context;
import android.view.ViewGroup;

import com.draralio.sdk.ylad.YLInnerAdListener;
import com.draralio.sdk.ylad.constant.YLAdConstants;
import com.draralio.sdk.ylad.entity.AdBottom;
import com.draralio.sdk.ylad.entity.YLAdEntity;

/** A third-party ad network as the SDK drives it. */
public abstract class ThirdEngine {
    public abstract void init(Context context, String appId);

    public abstract void onRequest(YLInnerAdListener listener, AdBottom ad, YLAdEntity entity, YLAdConstants.AdName name, Context context);

    public abstract void onRender(AdBottom ad, ViewGroup container, YLInnerAdListener listener);

    public abstract void onDestroy(AdBottom ad);

    public abstract void onPause(AdBottom ad);

    public abstract void onResume(AdBottom ad);
}
