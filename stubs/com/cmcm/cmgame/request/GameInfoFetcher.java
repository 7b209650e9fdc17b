// Stand-in for an internal of the cmgame mini-game SDK (com.cmcm.cmgame), with only the members that
// the SDK copies in src/main/java call.
package com.cmcm.cmgame.request;

import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;
import com.cmcm.cmgame.gamedata.bean.GameCardDescInfo;
import com.cmcm.cmgame.gamedata.bean.GameInfo;

import java.util.List;

/** Requests to the game service, which cannot be had: each fails, on a worker thread as a request would. */
public class GameInfoFetcher {
    public static void requestLayout(String scene, String view, String id, GameCardDescInfo desc, final LayoutCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                callback.onFailed(new java.io.IOException("no game service"));
            }
        }).start();
    }

    public static void requestGameInfo(List<String> gameIds, final GameInfoCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                callback.onFailed();
            }
        }).start();
    }

    public interface LayoutCallback {
        void onSuccess(List<CubeLayoutInfo> layouts);

        void onFailed(Throwable throwable);
    }

    public interface GameInfoCallback {
        void onSuccess(List<GameInfo> games);

        void onFailed();
    }
}
