/*
 * Contract the incentives presenter drives: pass the reward list to show, or hide the whole card.
 */
package com.cmcm.cmgame.cube.incentives;

import com.cmcm.cmgame.cube.BaseCardView;
import com.cmcm.cmgame.gamedata.bean.RewardCardDescInfo;

import java.util.List;

public interface IncentivesView extends BaseCardView {
    void setRewards(List<RewardCardDescInfo.Data> rewards);
    void hide();
}
