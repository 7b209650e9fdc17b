/*
 * Drives one group card. bind stores the layout entry, reads its cached description for the
 * current scene, shows the title and right-side action, fills the game grid and registers a
 * refresh listener. Games the local loader lacks are fetched, appended and posted to the main
 * thread. A matching refresh action reloads the layout over the network, parses it around the
 * first game's point and re-runs loadCardInfo with the first returned entry on the main thread.
 * cardDesc and cubeLayoutInfo are shared by these paths and replaced on each load; onRelease
 * removes the listener.
 */
package com.cmcm.cmgame.cube.cardgroup;

import android.graphics.Point;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.cmcm.cmgame.action.ActionDispatcher;
import com.cmcm.cmgame.action.ActionLauncher;
import com.cmcm.cmgame.action.ActionListener;
import com.cmcm.cmgame.ui.presenter.BasePresenter;
import com.cmcm.cmgame.common.log.Logger2;
import com.cmcm.cmgame.gamedata.GameInfoLoader;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;
import com.cmcm.cmgame.gamedata.bean.GameCardDescInfo;
import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.gamedata.manager.CubeLayoutParser;
import com.cmcm.cmgame.gamedata.manager.GameDataManager;
import com.cmcm.cmgame.request.GameInfoFetcher;
import com.cmcm.cmgame.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class CardGroupPresenter extends BasePresenter<CardGroupView> {

    /**
     * Holds the description from the last successful cache read; it keeps its old value when a
     * later read returns null.
     */
    private GameCardDescInfo cardDesc;
    /**
     * Entry passed to the latest loadCardInfo; the refresh listener compares its id with the
     * action's view_id.
     */
    private CubeLayoutInfo cubeLayoutInfo;

    /**
     * Main-looper handler used to move fetch results onto the UI thread before the view is
     * touched.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper());

    public CardGroupPresenter(CardGroupView view) {
        super(view);
    }

    private ActionListener queryListener = new ActionListener() {
        @Override
        public boolean onAction(Uri uri) {
            // An action is consumed only when its scene and view_id query parameters equal this
            // card's scene and entry id, and the card is visible enough. Each earlier return of
            // false leaves the action unconsumed.
            boolean matchScene = TextUtils.equals(uri.getQueryParameter("scene"),
                    getScene());
            if (!matchScene) {
                return false;
            }

            // bind sets cubeLayoutInfo before it registers this listener, so the field is non-null
            // here once registration has gone through bind.
            boolean matchView = TextUtils.equals(uri.getQueryParameter("view_id"),
                    cubeLayoutInfo.getId());
            if (!matchView) {
                return false;
            }

            if (!getView().isVisibleEnough()) {
                return false;
            }

            loadLayoutList();

            // 一个action只消费一次
            return true;
        }
    };


    /**
     * Keeps the title bar when there is a title. With no title, it keeps the bar only for a text
     * action with non-empty text or an icon action with a non-empty icon. Example: an empty title
     * with an icon action whose icon is empty hides the bar. A non-empty title keeps the bar even
     * when there is no action.
     */
    private void bindDesc(GameCardDescInfo descInfo) {
        if (descInfo == null) {
            getView().hideTitleContainer();
            return;
        }

        if (TextUtils.isEmpty(descInfo.getTitle())) {
            final GameCardDescInfo.ActionInfo info = descInfo.getAction();
            if (info == null) {
                getView().hideTitleContainer();
                return;
            }

            final String action = info.getType();
            if (!"text".equals(action) && !"icon".equals(action)) {
                getView().hideTitleContainer();
                return;
            }

            if (TextUtils.equals(action, "text")) {
                if (TextUtils.isEmpty(info.getText())) {
                    getView().hideTitleContainer();
                    return;
                }
            } else if (TextUtils.equals(action, "icon")) {
                if (TextUtils.isEmpty(info.getIcon())) {
                    getView().hideTitleContainer();
                    return;
                }
            }
        }

        // Reached with a title, a usable action or both; each helper shows only its own non-empty
        // part.
        showCardTitle(descInfo);
        bindAction(descInfo);
    }

    private void showCardTitle(GameCardDescInfo descInfo) {
        String title = descInfo.getTitle();
        if (!TextUtils.isEmpty(title)) {
            getView().setTitle(title);
        }
    }

    private void loadLayoutList() {
        if (cubeLayoutInfo == null) {
            return;
        }

        // The scene is read once and passed to onLayoutLoaded together with the result.
        final String scene = getScene();

        GameInfoFetcher.requestLayout(scene, cubeLayoutInfo.getView(),
                cubeLayoutInfo.getId(),
                cardDesc, new GameInfoFetcher.LayoutCallback() {
                    @Override
                    public void onSuccess(List<CubeLayoutInfo> list) {
                        onLayoutLoaded(scene, list);
                    }

                    @Override
                    public void onFailed(Throwable throwable) {

                    }
                });
    }

    private void registerListener() {
        // Each bind registers the same listener object again under these two keys.
        ActionDispatcher.register("cfaction",
                "refresh_card",
                queryListener);
    }

    private void unregisterListener() {
        ActionDispatcher.unregister(queryListener);
    }

    /**
     * Shows the right-side entry only for a target that ActionLauncher supports. The action type
     * picks text or icon, and an empty value for that type shows nothing. The parsed URI goes to
     * the view for its click handler.
     */
    private void bindAction(GameCardDescInfo descInfo) {
        GameCardDescInfo.ActionInfo actionInfo = descInfo.getAction();
        if (actionInfo == null) {
            return;
        }

        String target = actionInfo.getTarget();
        if (!ActionLauncher.isSupported(target)) {
            return;
        }

        final Uri uri = Uri.parse(target);
        if (TextUtils.equals(actionInfo.getType(), "text")) {
            String actionText = actionInfo.getText();
            if (!TextUtils.isEmpty(actionText)) {
                getView().setRightText(actionText, uri);
            }
        } else if (TextUtils.equals(actionInfo.getType(), "icon")) {
            String actionIcon = actionInfo.getIcon();
            if (!TextUtils.isEmpty(actionIcon)) {
                getView().setRightImage(actionIcon, uri);
            }
        }
    }

    @Override
    public void bind(CubeLayoutInfo layoutInfo, int index) {
        // Loading runs before registration, so cubeLayoutInfo is already set when a refresh action
        // can first reach the listener.
        loadCardInfo(layoutInfo);

        registerListener();
    }

    /**
     * Reads the description cached under the scene and entry id. When none is cached, the method
     * stores the entry and returns without binding anything to the view.
     */
    private void loadCardInfo(CubeLayoutInfo layoutInfo) {
        this.cubeLayoutInfo = layoutInfo;
        String id = layoutInfo.getId();

        // 读取游戏列表信息
        GameCardDescInfo descInfo = (GameCardDescInfo) GameDataManager.getInstance().getDescInfo(getScene(), id);
        if (descInfo == null) {
            return;
        }

        this.cardDesc = descInfo;
        bindDesc(descInfo);
        // A null or empty id list skips the game grid, and nothing is sent to the view.
        if (CollectionUtils.isNotEmpty(descInfo.getData()) ) {
            loadGames(descInfo);
        }
    }

    /**
     * 构造完整的带有point数据的游戏列表信息
     * @param descInfo 游戏信息缓存数据
     * @param gameIds 缓存的游戏id列表
     * @return 游戏数据
     */
    private List<GameInfo> buildGameInfos(GameCardDescInfo descInfo, List<String> gameIds) {
        // Looks up each id in the local loader and skips ids it does not know, so the result can
        // be shorter than gameIds while keeping their order. The card's point for the id is stored
        // on each found game and may be null.
        List<GameInfo> games = new ArrayList<>();

        for (String id : gameIds) {
            GameInfo info = GameInfoLoader.getGameInfo(id);
            Point point = descInfo.getGamePoint(id);

            if (info != null) {
                info.setPoint(point);

                games.add(info);
            }
        }

        return games;
    }

    /**
     * Returns, in gameIds order, each id that has no game with an equal id in infos. A missing id
     * that appears twice in gameIds is returned twice.
     */
    private List<String> findMissingIds(List<String> gameIds, List<GameInfo> infos) {
        List<String> missingIds = new ArrayList<>();

        for (String id : gameIds) {
            boolean found = false;
            for (GameInfo info : infos) {
                if (TextUtils.equals(id, info.getGameId())) {
                    found = true;
                }
            }

            if (!found) {
                missingIds.add(id);
            }
        }

        return missingIds;
    }

    private void loadGames(GameCardDescInfo descInfo) {
        final List<String> gameIds = descInfo.getData();
        final List<GameInfo> games = buildGameInfos(descInfo, gameIds);
        final List<String> missingIds = findMissingIds(gameIds, games);
        // Example: ids [a, b, c] with only a and c known locally give games [a, c] and missing
        // [b]. b is then fetched and appended, so the grid shows [a, c, b]. With nothing missing,
        // setGames runs at once on the calling thread.
        if (missingIds.size() == 0) {
            getView().setGames(games);
        } else {
            requestGameInfo(games, missingIds);
        }
    }

    /**
     * 补充游戏数据
     */
    private void requestGameInfo(final List<GameInfo> games, final List<String> missingIds) {
        // Both outcomes post the games. Success appends whatever came back, even when it is fewer
        // than requested, and failure posts only the locally found games.
        GameInfoFetcher.requestGameInfo(missingIds, new GameInfoFetcher.GameInfoCallback() {
            @Override
            public void onSuccess(List<GameInfo> gameInfos) {
                if (CollectionUtils.isNotEmpty(gameInfos)) {
                    games.addAll(gameInfos);
                }
                postGames(games);
            }

            @Override
            public void onFailed() {
                postGames(games);
                Logger2.d("OneThreeCardPresenter", "requestGameInfo onFailed");
            }
        });
    }

    private void postGames(final List<GameInfo> games) {
        // Posting keeps setGames on the main thread, whichever thread the fetch callback runs on.
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                getView().setGames(games);
            }
        });
    }


    private void onLayoutLoaded(String scene, List<CubeLayoutInfo> list) {
        // A null or empty result changes nothing.
        if (CollectionUtils.isEmpty(list)) {
            return;
        }

        int metaX = 0;
        int metaY = 0;
        // Assumes cardDesc was set by an earlier loadCardInfo. A refresh that arrives before then
        // uses no game point.
        final List<String> gameIds = cardDesc != null ? cardDesc.getData() : null;
        // Only the first game's point is read. Example: a point of (3, 5) makes the parse call use
        // (2, 4). A missing point or id list leaves both values at 0, which gives (-1, -1).
        if (CollectionUtils.isNotEmpty(gameIds)) {
            String anyGame = gameIds.get(0);
            Point p = cardDesc.getGamePoint(anyGame);
            if (p != null) {
                metaX = p.x;
                metaY = p.y;
            }
        }


        CubeLayoutParser.parse(metaX-1, metaY-1, scene, list, null);
        // Only the first parsed entry is shown by this card; loadCardInfo reads the cache again
        // under that entry's id and replaces cubeLayoutInfo.
        final CubeLayoutInfo first = list.get(0);
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                loadCardInfo(first);
            }
        });
    }

    @Override
    public void onRelease() {
        // Removes the listener registered in bind, so refresh actions stop reaching this
        // presenter.
        unregisterListener();
    }
}
