// Stand-in for an internal of the cmgame mini-game SDK (com.cmcm.cmgame), with only the members that
// the SDK copies in src/main/java call.
package com.cmcm.cmgame.gamedata;

import com.cmcm.cmgame.gamedata.bean.GameInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.StandIns;

/**
 * The games the SDK knows, by id. Its game service cannot be had (the game list is empty), so it
 * knows none and a load answers with none.
 */
public class GameInfoLoader {
    private static final Map<String, GameInfo> GAMES = new LinkedHashMap<>();

    public static GameInfo getGameInfo(String gameId) {
        return GAMES.get(gameId);
    }

    /** Answers, on the main thread, with the known games among gameIds, in their order. */
    public static void load(final List<String> gameIds, final Callback callback) {
        final List<GameInfo> games = new ArrayList<>();
        for (String id : gameIds) {
            GameInfo game = GAMES.get(id);
            if (game != null) games.add(game);
        }
        StandIns.post(new Runnable() {
            @Override
            public void run() {
                callback.onLoaded(games);
            }
        });
    }

    public interface Callback {
        void onLoaded(List<GameInfo> games);
    }
}
