// Stand-in for an internal of the cmgame mini-game SDK (com.cmcm.cmgame), with only the members that
// the SDK copies in src/main/java call.
package com.cmcm.cmgame.search;

/** Keeps the search page's suggested keyword. */
public class SearchHelper {
    private static String hotKey;

    public static void setHotKey(String key) {
        hotKey = key;
    }

    static String getHotKey() {
        return hotKey;
    }
}
