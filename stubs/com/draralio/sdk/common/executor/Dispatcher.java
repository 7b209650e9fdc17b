// Stand-in for an internal of YiLan, the short-video SDK (com.draralio.sdk), with only the members
// that the SDK copies in src/main/java call.
package com.draralio.sdk.common.executor;

/** Where YLCoroutineScope runs a task. */
public enum Dispatcher {
    IO, MAIN
}
