/*
 * Looks up the reward card's description for the current cube and layout id. It drops rewards that
 * lack a name or an icon, or whose target ActionLauncher rejects, and hands the rest to the view.
 * With no description, or an empty reward list, it hides the card instead.
 */
package com.cmcm.cmgame.cube.incentives;

import android.text.TextUtils;

import com.cmcm.cmgame.action.ActionLauncher;
import com.cmcm.cmgame.ui.presenter.BasePresenter;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;
import com.cmcm.cmgame.gamedata.bean.RewardCardDescInfo;
import com.cmcm.cmgame.gamedata.manager.GameDataManager;
import com.cmcm.cmgame.utils.CollectionUtils;

import java.util.Iterator;
import java.util.List;

public class IncentivesPresenter extends BasePresenter<IncentivesView> {
	IncentivesPresenter(IncentivesView view) {
		super(view);
	}

	@Override
	public void bind(CubeLayoutInfo layout, int position) {
		RewardCardDescInfo info = getIncentivesInfo(layout);
		// This check runs before filtering. A list whose items are all invalid therefore still
		// reaches setRewards, but empty, and the view then hides itself.
		if (info == null || CollectionUtils.isEmpty(info.getData())) {
			getView().hide();
			return;
		}

		List<RewardCardDescInfo.Data> rewards = info.getData();
		filterRewards(rewards);
		getView().setRewards(rewards);
	}

	private RewardCardDescInfo getIncentivesInfo(CubeLayoutInfo layoutInfo) {
		String context = getCubeContext().getCubeId();
		return (RewardCardDescInfo) GameDataManager.getInstance().getDescInfo(context, layoutInfo.getId());
	}

	private void filterRewards(List<RewardCardDescInfo.Data> rewardItems) {
		// Items are removed in place through the iterator. Calling list.remove inside a for-each
		// loop would throw ConcurrentModificationException.
		Iterator<RewardCardDescInfo.Data> iterator = rewardItems.iterator();
		while (iterator.hasNext()) {
			RewardCardDescInfo.Data item = iterator.next();
			if (!isValid(item)) {
				iterator.remove();
			}
		}
	}

	private boolean isValid(RewardCardDescInfo.Data rewardData) {
		if (TextUtils.isEmpty(rewardData.getName())) {
			return false;
		}

		if (TextUtils.isEmpty(rewardData.getIcon())) {
			return false;
		}

		if (!ActionLauncher.isValidTarget(rewardData.getTarget())) {
			return false;
		}

		return true;
	}
}
