// Stand-in for Pangle/CSJ (com.bytedance.sdk.openadsdk), the ad SDK: no ad service is reached; each
// request is answered on the main thread with plain placeholder ads (solid views) whose listeners
// run as for a successful load and show.
package com.bytedance.sdk.openadsdk;

import java.util.ArrayList;
import java.util.List;

/** A reason a user can give for not wanting an ad, possibly with finer reasons under it. */
public class FilterWord {
    private final String name;
    private final List<FilterWord> options = new ArrayList<>();

    public FilterWord(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean hasSecondOptions() {
        return !options.isEmpty();
    }

    public List<FilterWord> getOptions() {
        return options;
    }
}
