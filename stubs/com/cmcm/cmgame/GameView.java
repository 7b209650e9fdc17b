// Stand-in for the cmgame mini-game SDK's public API (com.cmcm.cmgame; obfuscated names as the app
// calls them): the game centre has no games, since its service is not reached.
package com.cmcm.cmgame;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;

/** The game centre's list of games: empty, as there are no games; it reports the list ready. */
public class GameView extends FrameLayout {
    private static WeakReference<Activity> activity = new WeakReference<>(null);

    public GameView(Context context) {
        super(context);
    }

    public GameView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Fills the view for the activity (inflate). */
    public void a(Activity activity) {
        GameView.activity = new WeakReference<>(activity);
        removeAllViews();
        a_2.listReady();
    }

    /** The activity the game centre was last filled for, or null. */
    public static Activity getActivity() {
        return activity.get();
    }
}
