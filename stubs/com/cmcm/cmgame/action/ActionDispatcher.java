// Stand-in for an internal of the cmgame mini-game SDK (com.cmcm.cmgame), with only the members that
// the SDK copies in src/main/java call.
package com.cmcm.cmgame.action;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/** Hands an action link (scheme://host...) to the listeners registered for its scheme and host. */
public class ActionDispatcher {
    private static final List<Object[]> LISTENERS = new ArrayList<>();

    public static synchronized void register(String scheme, String host, ActionListener listener) {
        LISTENERS.add(new Object[]{scheme, host, listener});
    }

    public static synchronized void unregister(ActionListener listener) {
        for (int i = LISTENERS.size() - 1; i >= 0; i--) {
            if (LISTENERS.get(i)[2] == listener) LISTENERS.remove(i);
        }
    }

    /** True when a listener took the link. */
    static synchronized boolean dispatch(Uri uri) {
        for (Object[] entry : new ArrayList<>(LISTENERS)) {
            if (entry[0].equals(uri.getScheme()) && entry[1].equals(uri.getHost()) && ((ActionListener) entry[2]).onAction(uri)) {
                return true;
            }
        }
        return false;
    }
}
