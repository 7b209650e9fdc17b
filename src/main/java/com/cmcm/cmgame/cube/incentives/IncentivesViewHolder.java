/*
 * Holds the reward card's views and acts as its IncentivesView. It creates its presenter and gives
 * the header the cube context and layout id on each bind. It shows the header's reward list only
 * when the app-wide reward switch is on and the list is non-empty; otherwise it hides the root.
 */
package com.cmcm.cmgame.cube.incentives;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.melnerex.desktop.R;
import com.cmcm.cmgame.common.view.CmGameHeaderView;
import com.cmcm.cmgame.cube.CubeContext;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;
import com.cmcm.cmgame.gamedata.bean.RewardCardDescInfo;
import com.cmcm.cmgame.gamedata.holder.BaseCardHolder;
import com.cmcm.cmgame.utils.AppInfo;
import com.cmcm.cmgame.utils.CollectionUtils;

import java.util.List;

public class IncentivesViewHolder extends BaseCardHolder<IncentivesPresenter> implements IncentivesView {
	private CmGameHeaderView headerView;
	private ViewGroup rootView;

	IncentivesViewHolder(@NonNull View itemView) {
		super(itemView);
		bindViews();
	}

	private void bindViews() {
		rootView = (ViewGroup) itemView.findViewById(R.id.cmgame_sdk_incentives_root);
		// The header is looked up under the root view, so both ids must be present in the inflated
		// layout.
		headerView = (CmGameHeaderView) rootView.findViewById(R.id.cmgame_sdk_header_view);
	}

	@Override
	protected void onBindData(CubeLayoutInfo layout, CubeContext cubeContext, int position) {
		headerView.setCubeContext(cubeContext);
		headerView.setTemplateId(layout.getId());
	}

	@Override
	public void setRewards(List<RewardCardDescInfo.Data> rewards) {
		// the reward card is only shown when it is enabled
		if (!AppInfo.isRewardCardEnabled()) {
			hide();
			return;
		}

		if (CollectionUtils.isNotEmpty(rewards)) {
			// Visibility is restored here because an earlier call to hide on this holder leaves
			// the root GONE.
			rootView.setVisibility(View.VISIBLE);
			headerView.setRewardData(rewards);
		} else {
			hide();
		}
	}

	@Override
	protected IncentivesPresenter createPresenter() {
		return new IncentivesPresenter(this);
	}

	@Override
	public void hide() {
		rootView.setVisibility(View.GONE);
	}
}
