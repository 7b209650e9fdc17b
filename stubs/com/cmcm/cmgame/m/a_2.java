// Stand-in for the cmgame mini-game SDK's public API (com.cmcm.cmgame; obfuscated names as the app
// calls them): the game centre has no games, since its service is not reached.
package com.cmcm.cmgame.m;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A view the app floats over a running game (CmGameTopView). No game runs here, so it is only
 * kept with its settings.
 */
public class a_2 {
    private final View view;
    private final a_3 clickCallback;
    private FrameLayout.LayoutParams layoutParams;
    private boolean moveEnabled;
    private boolean showAfterGame;
    private b_2 screenCallback;

    public a_2(View view, a_3 clickCallback) {
        this.view = view;
        this.clickCallback = clickCallback;
    }

    /** Click on the floating view. */
    public interface a_3 {
        void a(View view);
    }

    /** Screen events: the view dragged, the screen touched, the view shown. */
    public interface b_2 {
        void a(MotionEvent event);

        void b(MotionEvent event);

        void a();
    }

    public void a(FrameLayout.LayoutParams layoutParams) {
        this.layoutParams = layoutParams;
    }

    /** Whether the view may be dragged. */
    public void b(boolean moveEnabled) {
        this.moveEnabled = moveEnabled;
    }

    /** Whether the view shows once the game shows. */
    public void a(boolean showAfterGame) {
        this.showAfterGame = showAfterGame;
    }

    public void a(b_2 screenCallback) {
        this.screenCallback = screenCallback;
    }
}
