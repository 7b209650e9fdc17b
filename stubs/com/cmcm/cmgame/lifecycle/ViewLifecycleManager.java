// Stand-in for an internal of the cmgame mini-game SDK (com.cmcm.cmgame), with only the members that
// the SDK copies in src/main/java call.
package com.cmcm.cmgame.lifecycle;

import java.util.ArrayList;
import java.util.List;

/** Keeps the views that check, when the game centre scrolls, whether they have come into sight. */
public class ViewLifecycleManager {
    private static final ViewLifecycleManager INSTANCE = new ViewLifecycleManager();
    private final List<ViewVisibleListener> listeners = new ArrayList<>();

    public static ViewLifecycleManager getInstance() {
        return INSTANCE;
    }

    public void addListener(ViewVisibleListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeListener(ViewVisibleListener listener) {
        listeners.remove(listener);
    }

    public interface ViewVisibleListener {
        void onVisibleCheck();
    }
}
