// Stand-in for an internal of YiLan, the short-video SDK (com.draralio.sdk), with only the members
// that the SDK copies in src/main/java call.
package com.draralio.sdk.data.entity;

/** An ad engine kept under its name in an IAdData. */
public interface IAdEngine {
}
