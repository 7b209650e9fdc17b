// Stand-in for an internal of the selmedex task-wall SDK (com.selmedex.sdk), with only the members
// that the SDK copy in src/main/java (WebViewJieTuActivity) calls.
package com.selmedex.sdk.common.bean;

/** A share or mini-program jump the page asks for (fastjson bean); share_goto: 1 share, 2 mini program. */
public class SmallCodeBean {
    private String share_goto;

    public String getShare_goto() {
        return share_goto;
    }

    public void setShare_goto(String share_goto) {
        this.share_goto = share_goto;
    }
}
