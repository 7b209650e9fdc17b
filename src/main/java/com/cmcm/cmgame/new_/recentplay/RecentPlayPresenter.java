/*
 * Presenter for the recent-play card; its bind loads nothing and calls nothing on the view.
 */
package com.cmcm.cmgame.new_.recentplay;

import com.cmcm.cmgame.ui.presenter.BasePresenter;
import com.cmcm.cmgame.cube.BaseCardView;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;

class RecentPlayPresenter extends BasePresenter<BaseCardView> {

    RecentPlayPresenter(BaseCardView view) {
        super(view);
    }

    @Override
    public void bind(CubeLayoutInfo layout, int position) {
    }
}
