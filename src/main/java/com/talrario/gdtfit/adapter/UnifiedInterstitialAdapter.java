/*
 * Adapts a unified interstitial ad to BaseAdAdapter; it exposes no view, so showing and cleanup go
 * straight to the SDK object.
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
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

public class UnifiedInterstitialAdapter extends BaseAdAdapter<UnifiedInterstitialAD> {

    public UnifiedInterstitialAdapter(@NonNull UnifiedInterstitialAD interstitialAD, @NonNull AdConfig config, @NonNull AdCallback callback) {
        super(interstitialAD, config, callback);
    }


    /**
     * Left empty because the interstitial has nothing to lay out; it is displayed only through
     * showAd.
     */
    @Override
    protected void renderAd(@NonNull Activity activity, @Nullable AdSize adSize, @Nullable AdLoadListener loadListener) {

    }

    @Override
    public void showAd(Activity activity) {
        if (ad != null) {
            ad.show();
        }
    }

    @Override
    @Nullable
    public View getAdView() {
        // Returns null because the interstitial presents itself via show() rather than being
        // placed into a container.
        return null;
    }

    @Override
    public void destroy() {
        super.destroy();
        if (ad != null) {
            ad.destroy();
        }
    }
}
