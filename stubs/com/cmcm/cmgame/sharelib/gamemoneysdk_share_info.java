// Stand-in for an internal of the cmgame mini-game SDK (com.cmcm.cmgame), with only the members that
// the SDK copies in src/main/java call.
package com.cmcm.cmgame.sharelib;

import android.util.Log;

/** Share report for the SDK's report service, which cannot be had: it is logged. */
public class gamemoneysdk_share_info {
    public void reportShareAction(CmShareBean bean, String step) {
        Log.i("gamesdk_share", bean + " step=" + step);
    }
}
