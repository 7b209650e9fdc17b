// Stand-in for an internal of YiLan, the short-video SDK (com.draralio.sdk), with only the members
// that the SDK copies in src/main/java call.
package com.draralio.sdk.bytelib.toutiao;

import android.view.View;
import android.view.ViewGroup;

import com.draralio.sdk.ylad.YLInnerAdListener;
import com.draralio.sdk.ylad.engine.third.ThirdRequest;

import java.util.List;

/** A request whose ad the host lays out itself and hands the clickable views of. */
public abstract class BaseAdProvider extends ThirdRequest {
    public abstract void proxyDirectUIClick(List<View> clickList, ViewGroup adViewGroup, YLInnerAdListener listener);
}
