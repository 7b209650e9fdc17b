// Stand-in for an internal of the cmgame mini-game SDK (com.cmcm.cmgame), with only the members that
// the SDK copies in src/main/java call.
package com.cmcm.cmgame.common.view.cubeview;

import java.util.ArrayList;
import java.util.List;

/** Keeps the cards that follow the cube's visibility. */
public class CubeManager {
    private static final CubeManager INSTANCE = new CubeManager();
    private final List<CubeVisibilityListener> listeners = new ArrayList<>();

    public static CubeManager getInstance() {
        return INSTANCE;
    }

    public void register(CubeVisibilityListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void unregister(CubeVisibilityListener listener) {
        listeners.remove(listener);
    }

    public interface CubeVisibilityListener {
        void onVisibilityChanged(int visibility);
    }
}
