// Stand-in for an internal of the cmgame mini-game SDK (com.cmcm.cmgame), with only the members that
// the SDK copies in src/main/java call.
package com.cmcm.cmgame.feedad;

/** The game-end native ad of one ad slot; no ad service is reached, so it loads no ad. */
class NativeAdView {
    private final String codeId;

    NativeAdView(String codeId) {
        this.codeId = codeId;
    }

    void loadAd() {
    }

    void dismissAd() {
    }
}
