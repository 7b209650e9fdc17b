/*
 * Holds one group card in the outer list: a title bar with an optional right-side text or image
 * entry, above a three-column grid of games fed by its own GameListAdapter. bindData resets the
 * title views, marks the card for exposure reporting and attaches the adapter; the presenter fills
 * the views through the CardGroupView methods. While the card is bound, a visibility listener
 * reports event 20 once per bind if a right-side entry is shown. Clicks on either entry open the
 * URI and report event 21, and onRecycled detaches both the listener and the adapter.
 */
package com.cmcm.cmgame.cube.cardgroup;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melnerex.desktop.R;
import com.cmcm.cmgame.ui.image.ImageLoader;
import com.cmcm.cmgame.ui.presenter.BasePresenter;
import com.cmcm.cmgame.cube.CubeContext;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;
import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.gamedata.holder.BaseCardHolder;
import com.cmcm.cmgame.lifecycle.ViewLifecycleManager;
import com.cmcm.cmgame.report.ReportEvent;
import com.cmcm.cmgame.utils.SpaceItemDecoration;
import com.cmcm.cmgame.utils.ViewUtils;

import java.util.List;

class CardGroupViewHolder extends BaseCardHolder implements CardGroupView {

    private TextView titleView;
    private TextView rightTextView;
    private ImageView rightImageView;
    private View titleContainer;

    private RecyclerView gameRecyclerView;
    /**
     * A single adapter per holder is reused across binds; it is detached on recycle and set again
     * in bindData.
     */
    private GameListAdapter adapter = new GameListAdapter();

    //是否能进行曝光上报
    private boolean exposed;

    private CubeLayoutInfo cubeLayoutInfo;

    /**
     * Runs on each check while registered. It does nothing until an entry is bound, and it clears
     * exposed before reporting, so one bind yields at most one report.
     */
    private ViewLifecycleManager.ViewVisibleListener visibilityListener = new ViewLifecycleManager.ViewVisibleListener() {
        @Override
        public void onVisibleCheck() {
            if (cubeLayoutInfo == null) {
                return;
            }

            if (!exposed) {
                return;
            }

            // 只针对有展示右侧入口时进行曝光上报
            if (ViewUtils.isShown(rightImageView) || ViewUtils.isShown(rightTextView)) {
                exposed = false;
                CubeContext context = ((CardGroupPresenter)getPresenter()).getCubeContext();
                new ReportEvent().report(20, "",
                        context.getCubeId(), cubeLayoutInfo.getId());
            }
        }
    };

    CardGroupViewHolder(@NonNull View itemView) {
        super(itemView);

        initViews();
        initRecyclerView();
    }

    private void initViews() {
        titleView = (TextView) itemView.findViewById(R.id.cmgame_sdk_tvTitle);
        rightTextView = (TextView) itemView.findViewById(R.id.cmgame_sdk_right_text);
        rightImageView = (ImageView) itemView.findViewById(R.id.cmgame_sdk_right_img);
        titleContainer = itemView.findViewById(R.id.title_container);
    }

    private void initRecyclerView() {
        final Context context = itemView.getContext();

        gameRecyclerView = (RecyclerView) itemView.findViewById(R.id.cmgame_sdk_item_recyclerview);
        gameRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Three columns, with the card-margin dimension used for both spacing values of the item
        // decoration.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        gameRecyclerView.setLayoutManager(layoutManager);

        int gridLayoutSpacing = context.getResources().getDimensionPixelOffset(R.dimen.cmgame_sdk_game_card_margin);
        gameRecyclerView.addItemDecoration(new SpaceItemDecoration(gridLayoutSpacing, gridLayoutSpacing));
    }


    /**
     * Resets the title and both right-side entries to GONE, and the title container to VISIBLE, on
     * every bind. A recycled holder would otherwise keep the previous card's state until the
     * presenter changes it again.
     */
    private void hideCardViews() {
        titleContainer.setVisibility(View.VISIBLE);
        titleView.setVisibility(View.GONE);
        rightTextView.setVisibility(View.GONE);
        rightImageView.setVisibility(View.GONE);
    }

    /**
     * Uses the entry id from the last bindData in the report.
     */
    private void reportClick() {
        CubeContext context = ((CardGroupPresenter)getPresenter()).getCubeContext();
        new ReportEvent().report(21, "",
                context.getCubeId(), cubeLayoutInfo.getId());
    }


    @Override
    public boolean isVisibleEnough() {
        // True when ViewUtils judges at least a tenth of the item view visible; otherwise the
        // presenter ignores refresh actions.
        return ViewUtils.isVisibleInRatio(itemView, 0.1f);
    }

    @Override
    public BasePresenter createPresenter() {
        return createPresenter2();
    }

    @Override
    public void onRecycled() {
        super.onRecycled();
        // Pairs with addListener in onBindData, so a recycled holder no longer receives visibility
        // checks.
        ViewLifecycleManager.getInstance().removeListener(visibilityListener);

        // Removes the grid's items until bindData sets the adapter again.
        gameRecyclerView.setAdapter(null);
    }

    @Override
    public void onBindData(CubeLayoutInfo layoutInfo, CubeContext context, int position) {
        super.onBindData(layoutInfo, context, position);

        // Added on each bind after the parent's onBindData; onRecycled removes it.
        ViewLifecycleManager.getInstance().addListener(visibilityListener);
    }

    // ----------------------------------- 在类下面统一添加实现接口CardGroupView类的方法

    public CardGroupPresenter createPresenter2() {
        return new CardGroupPresenter(this);
    }

    @Override
    protected void bindData(CubeLayoutInfo layoutInfo, CubeContext context, int index) {
        this.cubeLayoutInfo = layoutInfo;

        // Views are reset and exposure is rearmed for the new entry.
        hideCardViews();
        exposed = true;

        // Game items get the cube context and the entry id as their source tag through the
        // adapter.
        adapter.setParent(context);

        adapter.setSourceTag(layoutInfo.getId());
        gameRecyclerView.setAdapter(adapter);
    }

    @Override
    public void setGames(List<GameInfo> games) {
        adapter.setGames(games);
    }

    @Override
    public void setRightText(String actionText, final Uri uri) {
        // The click listener captures this uri, and a later call replaces the listener.
        rightTextView.setVisibility(View.VISIBLE);
        rightTextView.setText(actionText);
        rightTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openUri(uri);
                reportClick();
            }
        });
    }

    @Override
    public void hideTitleContainer() {
        // Only hides the container. hideCardViews makes it visible again on the next bind.
        if (titleContainer.getVisibility() == View.VISIBLE) {
            titleContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void setTitle(String title) {
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(title);
    }

    @Override
    public void setRightImage(String url, final Uri uri) {
        rightImageView.setVisibility(View.VISIBLE);
        // ImageLoader loads the url into the view; the click opens the URI and reports event 21,
        // as it does for the text entry.
        ImageLoader.loadImage(itemView.getContext(), url, rightImageView);
        rightImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openUri(uri);
                reportClick();
            }
        });
    }
}
