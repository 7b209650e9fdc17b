// Stand-in for an internal of the cmgame mini-game SDK (com.cmcm.cmgame), with only the members that
// the SDK copies in src/main/java call.
package com.cmcm.cmgame.action;

import android.net.Uri;

/** Handles an action link; true when it took it. */
public interface ActionListener {
    boolean onAction(Uri uri);
}
