// Stand-in for an internal of the cmgame mini-game SDK (com.cmcm.cmgame), with only the members that
// the SDK copies in src/main/java call.
package com.cmcm.cmgame.utils;

import java.io.FileInputStream;

/** The H5 game's first packet kept on the device; no game is downloaded here, so none is ready. */
public class FirstPacketManager {
    public boolean isReady() {
        return false;
    }

    public FileInputStream openFile(String url) {
        return null;
    }
}
