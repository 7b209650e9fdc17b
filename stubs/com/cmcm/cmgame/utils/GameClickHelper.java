// Stand-in for an internal of the cmgame mini-game SDK (com.cmcm.cmgame), with only the members that
// the SDK copies in src/main/java call.
package com.cmcm.cmgame.utils;

import android.os.SystemClock;

import com.cmcm.cmgame.a_2;
import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.report.GameReporter;

/** Starts a tapped game through the SDK (a_2), ignoring a second tap within half a second. */
public class GameClickHelper {
    private static long lastClick;

    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = now - lastClick < 500;
        lastClick = now;
        return fast;
    }

    public static void handleClick(GameInfo game, GameReporter.ReportParams params) {
        if (!isFastClick()) startGame(game, params);
    }

    public static void startGame(GameInfo game, GameReporter.ReportParams params) {
        a_2.a(game);
    }
}
