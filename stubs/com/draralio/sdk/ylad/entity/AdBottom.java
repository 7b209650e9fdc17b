// Stand-in for an internal of YiLan, the short-video SDK (com.draralio.sdk), with only the members
// that the SDK copies in src/main/java call.
package com.draralio.sdk.ylad.entity;

/** One ad slot as configured: the ad network (alli), its app id and the slot id (psid). */
public class AdBottom {
    private String psid;
    private int alli;
    private String appid;

    public String getPsid() {
        return psid;
    }

    public int getAlli() {
        return alli;
    }

    public String getAppid() {
        return appid;
    }
}
