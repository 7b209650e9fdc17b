// Stand-in for an internal of YiLan, the short-video SDK (com.draralio.sdk), with only the members
// that the SDK copies in src/main/java call.
package com.draralio.sdk.data.entity;

public interface IAdData {
    IAdEngine getEngine(String name);

    void setAdEngine(String name, IAdEngine engine);
}
