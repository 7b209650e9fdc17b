// Stand-in for an internal of the cmgame mini-game SDK (com.cmcm.cmgame), with only the members that
// the SDK copies in src/main/java call.
package com.cmcm.cmgame.ad.param;

import android.view.ViewGroup;

/** Where and how wide an ad is shown. */
public class AdRequest {
    private final ViewGroup container;
    private final int width;

    private AdRequest(Builder builder) {
        container = builder.container;
        width = builder.width;
    }

    public static Builder builder() {
        return new Builder();
    }

    public ViewGroup getContainer() {
        return container;
    }

    public int getWidth() {
        return width;
    }

    public static class Builder {
        private ViewGroup container;
        private int width;

        public Builder container(ViewGroup container) {
            this.container = container;
            return this;
        }

        public Builder width(int width) {
            this.width = width;
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
