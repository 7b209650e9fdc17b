// Stand-in for an internal of the cmgame mini-game SDK (com.cmcm.cmgame), with only the members that
// the SDK copies in src/main/java call.
package com.cmcm.cmgame.utils;

import com.cmcm.cmgame.ad.content.AdContent;

/** Loads the game centre's feed ads by slot; no ad service is reached, so none loads. */
public class AdLoader {
    public void loadAd(String pos, Callback callback) {
    }

    public interface Callback {
        void onAdLoaded(AdContent<?> content);
    }
}
