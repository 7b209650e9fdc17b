/*
 * On each bind, asks its FlowAdView to load an ad, using the layout entry's id as the ad position.
 */
package com.cmcm.cmgame.cube.flowad;

import com.cmcm.cmgame.ui.presenter.BasePresenter;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;

class FlowAdPresenter extends BasePresenter<FlowAdView> {

    FlowAdPresenter(FlowAdView view) {
        super(view);
    }

    @Override
    public void bind(CubeLayoutInfo bean, int position) {
        getView().loadAd(bean.getId());
    }
}
