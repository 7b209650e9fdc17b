// Stand-in for an internal of YiLan, the short-video SDK (com.draralio.sdk), with only the members
// that the SDK copies in src/main/java call.
package com.draralio.sdk.data.entity;

/** Answer of an upload and of the add-video call. */
public class UpVideoOssEntity {
    private String code;
}
