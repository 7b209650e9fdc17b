// Stand-in for an internal of the cmgame mini-game SDK (com.cmcm.cmgame), with only the members that
// the SDK copies in src/main/java call.
package com.cmcm.cmgame.popup;

import com.cmcm.cmgame.popup.helper.DialogKeys;
import com.cmcm.cmgame.utils.HashUtils;

/** Keeps what the user did with the operations popups. */
public class MagicDialogManager {
    private static final MagicDialogManager INSTANCE = new MagicDialogManager();

    public static MagicDialogManager getInstance() {
        return INSTANCE;
    }

    /** Remembers that the popup was clicked (ClickedIntercept reads it). */
    public void markClicked(String popupId) {
        HashUtils.putBoolean(DialogKeys.getClickedKey(popupId), true);
    }
}
