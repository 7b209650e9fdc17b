// Stand-in for Pangle/CSJ (com.bytedance.sdk.openadsdk), the ad SDK: no ad service is reached; each
// request is answered on the main thread with plain placeholder ads (solid views) whose listeners
// run as for a successful load and show.
package com.bytedance.sdk.openadsdk;

import java.util.ArrayList;
import java.util.List;

/** The reasons offered for closing an ad; the service that sends them is not reached, so none. */
public class DislikeInfo {
    private final List<FilterWord> filterWords = new ArrayList<>();

    public List<FilterWord> getFilterWords() {
        return filterWords;
    }
}
