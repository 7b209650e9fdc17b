// Stand-in for an internal of the cmgame mini-game SDK (com.cmcm.cmgame), with only the members that
// the SDK copies in src/main/java call.
package com.cmcm.cmgame.action;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.cmcm.cmgame.activity.CommonWebviewActivity;
import com.cmcm.cmgame.gamedata.GameInfoLoader;
import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.utils.GameClickHelper;

/**
 * Opens the game centre's links: cfgame://game?game_id=... starts that game, cfaction://... goes
 * to the listeners of ActionDispatcher, http(s) opens the SDK's web page.
 */
public class ActionLauncher {
    public static boolean isSupported(String target) {
        if (TextUtils.isEmpty(target)) return false;
        String scheme = Uri.parse(target).getScheme();
        return "cfgame".equals(scheme) || "cfaction".equals(scheme) || "http".equals(scheme) || "https".equals(scheme);
    }

    public static boolean isValidTarget(String target) {
        return isSupported(target);
    }

    public static void launch(Context context, String target) {
        if (!isSupported(target)) return;
        Uri uri = Uri.parse(target);
        String scheme = uri.getScheme();
        if ("cfgame".equals(scheme)) {
            GameInfo game = GameInfoLoader.getGameInfo(uri.getQueryParameter("game_id"));
            if (game != null) GameClickHelper.startGame(game, null);
        } else if ("cfaction".equals(scheme)) {
            ActionDispatcher.dispatch(uri);
        } else {
            CommonWebviewActivity.start(context, target, 0);
        }
    }
}
