// Stand-in for an internal of the cmgame mini-game SDK (com.cmcm.cmgame), with only the members that
// the SDK copies in src/main/java call.
package com.cmcm.cmgame.utils;

/** The X5 web core in use, as X5CoreConfig reads it. */
public class X5CoreInfo {
    public static int coreVersion;
    public static String corePackageName;
}
