// Stand-in for an internal of the selmedex task-wall SDK (com.selmedex.sdk), with only the members
// that the SDK copy in src/main/java (WebViewJieTuActivity) calls.
package com.selmedex.sdk.common.bean;

/** The task wall's start-up answer. */
public class InitBean {
    private String token;

    public String getToken() {
        return token;
    }
}
