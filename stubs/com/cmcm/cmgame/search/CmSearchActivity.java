// Stand-in for an internal of the cmgame mini-game SDK (com.cmcm.cmgame), with only the members that
// the SDK copies in src/main/java call.
package com.cmcm.cmgame.search;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;

/** The game search page (in the manifest): a search box with the suggested keyword; there are no games to find. */
public class CmSearchActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EditText box = new EditText(this);
        box.setHint(SearchHelper.getHotKey());
        setContentView(box);
    }
}
