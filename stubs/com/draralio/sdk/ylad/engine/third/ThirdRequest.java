// Stand-in for an internal of YiLan, the short-video SDK (com.draralio.sdk), with only the members
// that the SDK copies in src/main/java call.
package com.draralio.sdk.ylad.engine.third;

import android.content.Context;
import android.view.ViewGroup;

import com.draralio.sdk.ylad.YLInnerAdListener;
import com.draralio.sdk.ylad.constant.YLAdConstants;
import com.draralio.sdk.ylad.entity.AdBottom;
import com.draralio.sdk.ylad.entity.YLAdEntity;

/** One request to a third-party ad network: loads an ad, renders it and follows the host's life cycle. */
public abstract class ThirdRequest {
    public abstract void request(YLInnerAdListener listener, AdBottom bottom, YLAdEntity entity, YLAdConstants.AdName name, Context context);

    public abstract void onRender(AdBottom bottom, ViewGroup container, YLInnerAdListener listener);

    public abstract void onDestroy(AdBottom bottom);

    public abstract void onPause(AdBottom bottom);

    public abstract void onResume(AdBottom bottom);
}
