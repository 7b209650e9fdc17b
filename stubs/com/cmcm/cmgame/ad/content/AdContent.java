// Stand-in for an internal of the cmgame mini-game SDK (com.cmcm.cmgame), with only the members that
// the SDK copies in src/main/java call.
package com.cmcm.cmgame.ad.content;

import android.app.Activity;
import android.view.View;

import com.cmcm.cmgame.ad.callback.AdCloseListener;
import com.cmcm.cmgame.ad.param.AdRequest;

/** A loaded ad of some ad network: shown as the request says; its view, if it has one. */
public interface AdContent<T> {
    void show(Activity activity, AdRequest request, AdCloseListener closeListener);

    View getView();
}
