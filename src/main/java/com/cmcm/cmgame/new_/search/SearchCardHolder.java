/*
 * Shows a tappable search bar whose text comes from SearchCardInfo, which the presenter supplies
 * through bind. A tap opens CmSearchActivity with source extra 1, started from GameView's activity
 * when one exists and otherwise from the item view's context.
 */
package com.cmcm.cmgame.new_.search;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cmcm.cmgame.GameView;
import com.melnerex.desktop.R;
import com.cmcm.cmgame.ui.presenter.BasePresenter;
import com.cmcm.cmgame.gamedata.holder.BaseCardHolder;
import com.cmcm.cmgame.search.CmSearchActivity;

/**
 * 搜索位
 */
public class SearchCardHolder extends BaseCardHolder implements SearchCardView{

    private TextView titleView;
    private Context context;

    protected SearchCardHolder(@NonNull View itemView) {
        super(itemView);
        // Kept for the fallback launch used when GameView has no activity.
        context = itemView.getContext();
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSearchActivity();
            }
        });
        // The view with id search_layout is used as a TextView, so it must be a TextView in the
        // layout.
        titleView = itemView.findViewById(R.id.search_layout);
    }

    private void startSearchActivity() {
        if (GameView.getActivity() != null) {
            Log.d("SearchCardHolder", "startSearchActivity: ");
            Intent intent = new Intent(GameView.getActivity(), CmSearchActivity.class);
            intent.putExtra("source", 1);
            GameView.getActivity().startActivity(intent);
            // Passing 0, 0 turns off the open animation.
            GameView.getActivity().overridePendingTransition(0, 0);
        } else {
            Log.d("SearchCardHolder", "GameView.getActivity() is null");
            Intent intent = new Intent(context, CmSearchActivity.class);
            intent.putExtra("source", 1);
            // Starting an activity from a context that is not an Activity needs
            // FLAG_ACTIVITY_NEW_TASK, otherwise Android throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void bind(SearchCardInfo getSearchInfo) {
        // Null info leaves the current text unchanged.
        if(getSearchInfo != null ) {
            titleView.setText(getSearchInfo.getName());
        }
    }

    protected SearchCardPresenter newPresenter() {
        return new SearchCardPresenter(this);
    }
}
