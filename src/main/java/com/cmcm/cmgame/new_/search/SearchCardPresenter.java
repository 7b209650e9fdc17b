/*
 * On each bind, fetches the SearchCardInfo stored under the cube's data key and this layout id,
 * pushes it to the view, and records its hot key in SearchHelper. When nothing is stored, the view
 * and the hot key are left as they were.
 */
package com.cmcm.cmgame.new_.search;

import com.cmcm.cmgame.ui.presenter.BasePresenter;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;
import com.cmcm.cmgame.gamedata.manager.GameDataManager;
import com.cmcm.cmgame.search.SearchHelper;
import com.cmcm.cmgame.stat.Analytics;

public class SearchCardPresenter extends BasePresenter<SearchCardView> {

    public SearchCardPresenter(SearchCardView cardView) {
        super(cardView);
    }

    @Override
    public void bind(CubeLayoutInfo info, int position) {
        SearchCardInfo cardInfo =
                (SearchCardInfo) GameDataManager.getInstance().getDescInfo(getCubeContext().getDataKey(), info.getId());
        if(cardInfo != null) {
            getView().bind(cardInfo);
            SearchHelper.setHotKey(cardInfo.getHotKey());
        }
        // Logged on every bind, even when no card info was found.
        Analytics.onEvent("search_page", null);
    }

}
