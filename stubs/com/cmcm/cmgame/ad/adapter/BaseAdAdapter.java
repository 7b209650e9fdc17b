// Stand-in for an internal of the cmgame mini-game SDK (com.cmcm.cmgame), with only the members that
// the SDK copies in src/main/java call.
package com.cmcm.cmgame.ad.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.cmcm.cmgame.ad.callback.AdCallback;
import com.cmcm.cmgame.ad.listener.AdLoadListener;
import com.cmcm.cmgame.ad.params.AdConfig;
import com.cmcm.cmgame.ad.params.AdSize;

/** Wraps one loaded ad of an ad network for the SDK's ad framework. */
public abstract class BaseAdAdapter<T> {
    protected T ad;
    protected ContainerProvider containerProvider;
    protected AdCallback callback;

    public BaseAdAdapter(T ad, AdConfig config, AdCallback callback) {
        this.ad = ad;
        this.containerProvider = config.getContainerProvider();
        this.callback = callback;
    }

    protected abstract void renderAd(Activity activity, AdSize adSize, AdLoadListener loadListener);

    public abstract void showAd(Activity activity);

    public abstract View getAdView();

    public void destroy() {
        containerProvider = null;
        callback = null;
    }

    /** Gives the view group an ad's view is shown in. */
    public interface ContainerProvider {
        ViewGroup getContainer();
    }
}
