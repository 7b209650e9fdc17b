// Stand-in for an internal of the cmgame mini-game SDK (com.cmcm.cmgame), with only the members that
// the SDK copies in src/main/java call.
package com.cmcm.cmgame.activity;

import android.app.Activity;

/** The SDK's H5 game screen, as its web view client reports to it; the game is named by the intent. */
public class BaseH5GameActivity extends Activity {
    public String getGameId() {
        return getIntent().getStringExtra("ext_game_id");
    }

    public boolean isBoutique() {
        return getIntent().getBooleanExtra("ext_boutique", false);
    }

    public void handlePageStarted(String url) {
    }

    public void handlePageFinished(String url) {
    }

    public void handleReceivedError() {
    }
}
