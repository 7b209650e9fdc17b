// Stand-in for an internal of the cmgame mini-game SDK (com.cmcm.cmgame), with only the members that
// the SDK copies in src/main/java call.
package com.cmcm.cmgame.shortcut.creator;

import android.content.Context;

import androidx.core.content.pm.ShortcutManagerCompat;

public class ShortcutSupport {
    /** Whether the launcher can pin a shortcut. */
    public static boolean isSupported(Context context) {
        return ShortcutManagerCompat.isRequestPinShortcutSupported(context);
    }
}
