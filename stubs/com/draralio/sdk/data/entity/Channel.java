// Stand-in for the YiLan short-video SDK's public API (com.draralio.sdk.ui, data): its content
// service is not reached, so its feeds are empty.
package com.draralio.sdk.data.entity;

/** A feed channel. */
public class Channel {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
