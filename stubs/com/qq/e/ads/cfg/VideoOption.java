// Stand-in for GDT, Tencent's ad SDK (com.qq.e): no ad service is reached; a request is answered on
// the main thread with a plain placeholder ad whose listener runs as for a successful load and show.
package com.qq.e.ads.cfg;

/** How an ad's video plays: muted or not, and when it starts by itself. */
public class VideoOption {
    private final boolean autoPlayMuted;
    private final int autoPlayPolicy;

    /**
     * These values are kept but never applied, because every setVideoOption here ignores its
     * argument.
     */
    private VideoOption(Builder builder) {
        autoPlayMuted = builder.autoPlayMuted;
        autoPlayPolicy = builder.autoPlayPolicy;
    }

    public static class Builder {
        private boolean autoPlayMuted = true;
        private int autoPlayPolicy;

        public Builder setAutoPlayMuted(boolean muted) {
            autoPlayMuted = muted;
            return this;
        }

        public Builder setAutoPlayPolicy(int policy) {
            autoPlayPolicy = policy;
            return this;
        }

        public VideoOption build() {
            return new VideoOption(this);
        }
    }
}
