// Stand-in for an internal of YiLan, the short-video SDK (com.draralio.sdk), with only the members
// that the SDK copies in src/main/java call.
package com.draralio.sdk.data.net;

/** Paths of the SDK's service calls. */
public class Path {
    public static final String GET_OSS_TOKEN = "/video/oss/token";
    public static final String ADD_VIDEO = "/video/add";
}
