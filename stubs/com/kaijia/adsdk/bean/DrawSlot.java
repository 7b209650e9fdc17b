// Stand-in for the Kaijia ad SDK (com.kaijia.adsdk): no ad service is reached; each request is
// answered on the main thread with plain placeholder ads (solid views) whose listeners run as for
// a successful load and show.
package com.kaijia.adsdk.bean;

import com.kaijia.adsdk.global.KJADSize;

/** One template-ad request: the ad zone, how many ads and their size. */
public class DrawSlot {
    private String adZoneId;
    private int adNum = 1;
    private KJADSize kjadSize;

    public String getAdZoneId() {
        return adZoneId;
    }

    public int getAdNum() {
        return adNum;
    }

    public KJADSize getKjadSize() {
        return kjadSize;
    }

    public static class Builder {
        private final DrawSlot slot = new DrawSlot();

        public Builder setAdZoneId(String adZoneId) {
            slot.adZoneId = adZoneId;
            return this;
        }

        public Builder setAdNum(int adNum) {
            slot.adNum = adNum;
            return this;
        }

        public Builder setKjadSize(KJADSize size) {
            slot.kjadSize = size;
            return this;
        }

        public DrawSlot build() {
            return slot;
        }
    }
}
