/*
 * Contract through which RankPresenter pushes a ranking card's title and games to its view.
 */
package com.cmcm.cmgame.new_.ranking;

import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.cube.BaseCardView;

import java.util.List;

public interface RankView extends BaseCardView {
    void showGames(List<GameInfo> gameInfos);

    void showTitle(String title);
}
