/*
 * Loads the data for one ranking card and hands it to a RankView. bind looks up the card's
 * description by tab id and card id, shows its title, then resolves its list of game ids. Ids
 * known locally through GameInfoLoader are used directly, and the rest are requested with
 * GameInfoFetcher. When nothing is missing the view gets the games at once; otherwise it gets them
 * after the request, posted through a Handler on the main looper.
 */
package com.cmcm.cmgame.new_.ranking;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;
import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.gamedata.bean.RankCardDescInfo;
import com.cmcm.cmgame.gamedata.GameInfoLoader;
import com.cmcm.cmgame.gamedata.manager.GameDataManager;
import com.cmcm.cmgame.request.GameInfoFetcher;
import com.cmcm.cmgame.ui.presenter.BasePresenter;
import com.cmcm.cmgame.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class RankPresenter extends BasePresenter<RankView> {

    /**
     * Posts fetch results to the main thread, so showGames runs there whichever thread the fetcher
     * callback uses.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    RankPresenter(RankView rankView) {
        super(rankView);

    }

    @Override
    public void bind(CubeLayoutInfo cardInfo, int scene) {
        RankCardDescInfo rankCardDescInfo = (RankCardDescInfo) GameDataManager.getInstance().getDescInfo(getCubeContext().getTabId(), cardInfo.getId());
        // Without a description, or with no ids, the card is left untouched: neither title nor
        // games are pushed.
        if (rankCardDescInfo == null || CollectionUtils.isEmpty(rankCardDescInfo.getData())) {
            return;
        }

        getView().showTitle(rankCardDescInfo.getTitle());

        List<String> datas = rankCardDescInfo.getData();
        if (CollectionUtils.isNotEmpty(datas)) {
            loadGames(datas);
        }
    }

    /**
     * Example: ids [a, b, c] with only b known locally give local [b] and missing [a, c]. The view
     * then gets b followed by whatever the fetch returns, so local games come first rather than in
     * id order.
     */
    private void loadGames(List<String> datas) {
        List<GameInfo> gameInfos = findLocalGames(datas);
        List<String> unFetchIds = findMissingIds(datas, gameInfos);

        if (unFetchIds.size() == 0) {
            getView().showGames(gameInfos);
        } else {
            fetchRemoteGames(gameInfos, unFetchIds);
        }
    }

    private void fetchRemoteGames(final List<GameInfo> gameInfos, List<String> ids) {
        GameInfoFetcher.requestGameInfo(ids, new GameInfoFetcher.GameInfoCallback() {
            @Override
            public void onSuccess(List<GameInfo> list) {
                if (CollectionUtils.isNotEmpty(list)) {
                    gameInfos.addAll(list);
                }

                postGames(gameInfos);
            }

            @Override
            public void onFailed() {
                // On failure the locally found games are still shown. If none were found the list
                // is empty and showGames ignores it.
                postGames(gameInfos);
            }
        });
    }

    /**
     * 找出本地未找到对应 {@link GameInfo} 的游戏ID
     */
    private List<String> findMissingIds(List<String> allIds, List<GameInfo> findGameInfos) {
        // Each id is compared with every found game's id, so the cost is ids times found games. An
        // id listed twice and not found is returned twice.
        List<String> unfoundIds = new ArrayList<>();

        for (String id : allIds) {
            boolean find = false;
            for (GameInfo gameInfo : findGameInfos) {
                if (TextUtils.equals(id, gameInfo.getGameId())) {
                    find = true;
                }
            }

            if (!find) {
                unfoundIds.add(id);
            }
        }

        return unfoundIds;
    }

    /**
     * Ids that GameInfoLoader cannot resolve are skipped, and a repeated id adds the same game
     * again.
     */
    private List<GameInfo> findLocalGames(List<String> allIds) {
        List<GameInfo> gameInfos = new ArrayList<>();
        for (String id : allIds) {
            GameInfo gameInfo = GameInfoLoader.getGameInfo(id);
            if (gameInfo != null) {
                gameInfos.add(gameInfo);
            }
        }

        return gameInfos;
    }

    private void postGames(final List<GameInfo> gameInfos) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                getView().showGames(gameInfos);
            }
        });
    }
}
