/*
 * Presenter for the group card whose bind does nothing; the group card's data is bound in
 * GroupHolder.bind instead.
 */
package com.cmcm.cmgame.new_.group;

import com.cmcm.cmgame.ui.presenter.BasePresenter;
import com.cmcm.cmgame.cube.BaseCardView;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;

class GroupPresenter extends BasePresenter<BaseCardView> {

  public GroupPresenter(BaseCardView cardView) {
    super(cardView);
  }

  @Override
  public void bind(CubeLayoutInfo info, int position) {

  }
}
