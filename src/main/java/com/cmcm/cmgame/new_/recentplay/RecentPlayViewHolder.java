/*
 * Holder for the recent-play card that stores no view references and only supplies a
 * RecentPlayPresenter bound to itself.
 */
package com.cmcm.cmgame.new_.recentplay;

import android.view.View;

import androidx.annotation.NonNull;

import com.cmcm.cmgame.cube.BaseCardView;
import com.cmcm.cmgame.gamedata.holder.BaseCardHolder;

class RecentPlayViewHolder extends BaseCardHolder<RecentPlayPresenter> implements BaseCardView {
    RecentPlayViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public RecentPlayPresenter createPresenter() {
        return new RecentPlayPresenter(this);
    }
}
