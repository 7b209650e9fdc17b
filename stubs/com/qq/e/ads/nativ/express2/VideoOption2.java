// Stand-in for GDT, Tencent's ad SDK (com.qq.e): no ad service is reached; a request is answered on
// the main thread with a plain placeholder ad whose listener runs as for a successful load and show.
package com.qq.e.ads.nativ.express2;

/** How a template ad's video plays. */
public class VideoOption2 {
    public enum AutoPlayPolicy {
        WIFI, ALWAYS, NEVER
    }

    private VideoOption2() {
    }

    public static class Builder {
        private AutoPlayPolicy policy = AutoPlayPolicy.WIFI;
        private boolean muted = true;

        public Builder setAutoPlayPolicy(AutoPlayPolicy policy) {
            this.policy = policy;
            return this;
        }

        public Builder setAutoPlayMuted(boolean muted) {
            this.muted = muted;
            return this;
        }

        public VideoOption2 build() {
            // The builder's settings are dropped: every built option is empty here.
            return new VideoOption2();
        }
    }
}
