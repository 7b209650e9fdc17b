// Stand-in for an internal of YiLan, the short-video SDK (com.draralio.sdk), with only the members
// that the SDK copies in src/main/java call.
package com.draralio.sdk.data.user;

/** The SDK's own signed-in user; no one signs in to its service here. */
public class YLUser {
    private static final YLUser INSTANCE = new YLUser();
    private String token;

    public static YLUser getInstance() {
        return INSTANCE;
    }

    public boolean isLogin() {
        return token != null;
    }

    public String getToken() {
        return token;
    }
}
