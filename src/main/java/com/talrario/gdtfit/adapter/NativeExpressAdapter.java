/*
 * Wraps a native express ad view from the ad SDK as a BaseAdAdapter, so the view is both the
 * wrapped ad and the view the adapter hands out. Rendering is left to the view itself, and showing
 * places it into the container supplied by containerProvider.
 */
package com.talrario.gdtfit.adapter;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cmcm.cmgame.ad.adapter.BaseAdAdapter;
import com.cmcm.cmgame.ad.callback.AdCallback;
import com.cmcm.cmgame.ad.listener.AdLoadListener;
import com.cmcm.cmgame.ad.params.AdConfig;
import com.cmcm.cmgame.ad.params.AdSize;
import com.qq.e.ads.nativ.NativeExpressADView;

public class NativeExpressAdapter extends BaseAdAdapter<NativeExpressADView> {

    public NativeExpressAdapter(@NonNull NativeExpressADView expressADView, @NonNull AdConfig config, @NonNull AdCallback callback) {
        super(expressADView, config, callback);
    }

    @Override
    protected void renderAd(@NonNull Activity activity, @Nullable AdSize adSize, @Nullable AdLoadListener loadListener) {
        // The activity, size and listener are not used; the view renders with its own settings.
        ad.render();
    }

    @Override
    public void showAd(Activity activity) {
        View adView = getAdView();
        // Attaches only while the view has no parent, since Android refuses to add a view that
        // already has one, so repeated showAd calls leave it where it is.
        if (adView != null && adView.getParent() == null) {
            if (containerProvider != null && containerProvider.getContainer() != null) {
                containerProvider.getContainer().addView(adView);
            }
        }
    }

    @Nullable
    @Override
    public View getAdView() {
        return ad;
    }
}
