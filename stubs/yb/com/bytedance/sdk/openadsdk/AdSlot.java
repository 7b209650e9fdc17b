// Stand-in for Pangle/CSJ as relocated inside the YiLan SDK (yb.com.bytedance.sdk.openadsdk), the
// part the YiLan feed uses: no ad service is reached; a feed request is answered on the main thread
// with plain placeholder ads (a solid picture and view) whose listeners run as for a successful
// load and show.
package yb.com.bytedance.sdk.openadsdk;

public class AdSlot {
    private int adCount = 1;

    public int getAdCount() {
        return adCount;
    }

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            return this;
        }

        public Builder setSupportDeepLink(boolean support) {
            return this;
        }

        public Builder setAdCount(int count) {
            slot.adCount = count;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
