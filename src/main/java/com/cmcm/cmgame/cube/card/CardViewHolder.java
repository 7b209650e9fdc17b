/*
 * A card holder with a title row and a nested vertical list of games, driven by a
 * CardGroupPresenter through the CardGroupView callbacks. onBindData hides the title text, right
 * text and right image, then attaches the shared CardGameAdapter with the cube context and the
 * layout id as page tag. The setTitle, setRightText and setRightImage callbacks each make their
 * own piece visible again. The right-side views open the jump Uri and report a "more" click.
 * onRecycled detaches the adapter, and the next onBindData reattaches it.
 */
package com.cmcm.cmgame.cube.card;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melnerex.desktop.R;
import com.cmcm.cmgame.ui.image.ImageLoader;
import com.cmcm.cmgame.ui.presenter.BasePresenter;
import com.cmcm.cmgame.cube.CubeContext;
import com.cmcm.cmgame.cube.cardgroup.CardGroupPresenter;
import com.cmcm.cmgame.cube.cardgroup.CardGroupView;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;
import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.gamedata.holder.BaseCardHolder;
import com.cmcm.cmgame.report.ReportEvent;
import com.cmcm.cmgame.utils.SpaceItemDecoration;
import com.cmcm.cmgame.utils.ViewUtils;

import java.util.List;

public class CardViewHolder extends BaseCardHolder implements CardGroupView {

    private TextView titleView;
    private TextView moreText;
    private ImageView moreIcon;
    private View titleContainer;
    private RecyclerView recycler;
    /**
     * Created once per holder in setupRecycler and reused across binds; only its data, listener
     * and page tag change.
     */
    private CardGameAdapter adapter;
    private CubeLayoutInfo layoutInfo;
    private LinearLayoutManager layoutManager;

    protected CardViewHolder(@NonNull View itemView) {
        super(itemView);
        // Views are looked up before the nested list is set up; both run once, in the constructor.
        bindViews();
        setupRecycler();
    }


    private void bindViews() {
        titleView = itemView.findViewById(R.id.cmgame_sdk_tvTitle);
        moreText = itemView.findViewById(R.id.cmgame_sdk_right_text);
        moreIcon = itemView.findViewById(R.id.cmgame_sdk_right_img);
        titleContainer = itemView.findViewById(R.id.title_container);
    }

    private void setupRecycler() {
        Context context = itemView.getContext();
        recycler = itemView.findViewById(R.id.cmgame_sdk_item_recyclerview);
        recycler.setItemAnimator(new DefaultItemAnimator());
        layoutManager = new LinearLayoutManager(context);
        recycler.setLayoutManager(layoutManager);

        // Spacing between nested rows comes from the card margin dimension resource.
        int margin = context.getResources().getDimensionPixelOffset(R.dimen.cmgame_sdk_video_card_margin);
        recycler.addItemDecoration(new SpaceItemDecoration(margin, 0));
        adapter = new CardGameAdapter();
    }

    private void hideHeader() {
        titleView.setVisibility(View.GONE);
        moreText.setVisibility(View.GONE);
        moreIcon.setVisibility(View.GONE);
    }

    /**
     * Sends report event 21 with the cube id and this card's layout id. layoutInfo is set in
     * onBindData, so it relies on a bind having happened before any click.
     */
    private void reportMoreClick() {
        // Assumes the presenter from createPresenter is a CardGroupPresenter.
        CubeContext cubeContext = ((CardGroupPresenter) getPresenter()).getCubeContext();
        new ReportEvent().report(21, "", cubeContext.getCubeId(), layoutInfo.getId());
    }

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to createDelegate so a subclass can supply its own CardGroupPresenter.
        return createDelegate();
    }

    @Override
    public boolean isVisibleEnough() {
        // Uses ViewUtils.isVisible with a 0.1f threshold on the whole card view.
        return ViewUtils.isVisible(itemView, 0.1f);
    }

    @Override
    public void onRecycled() {
        super.onRecycled();
        // Detaches the nested list from its adapter; onBindData sets it again on the next bind.
        recycler.setAdapter(null);
    }

    @Override
    public void setGames(List<GameInfo> games) {
        // Passes the list straight to the adapter, which ignores null and otherwise replaces its
        // rows.
        adapter.setGames(games);
    }

    protected CardGroupPresenter createDelegate() {
        return new CardGroupPresenter(this);
    }

    @Override
    protected void onBindData(CubeLayoutInfo model, CubeContext listener, int pos) {
        this.layoutInfo = model;
        hideHeader();
        titleContainer.setVisibility(View.VISIBLE);
        adapter.setListener(listener);
        // The layout id becomes the page tag that the rows attach to their report events.
        adapter.setPageTag(model.getId());
        recycler.setAdapter(adapter);
    }

    @Override
    public void setRightText(String rightText, Uri jumpUri) {
        moreText.setVisibility(View.VISIBLE);
        moreText.setText(rightText);
        // Each call replaces the click listener, so the latest jumpUri wins; the Uri opens before
        // the report is sent.
        moreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openUri(jumpUri);
                reportMoreClick();
            }
        });
    }

    @Override
    public void setTitle(String title) {
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(title);
    }

    @Override
    public void setRightImage(String url, Uri jumpUri) {
        moreIcon.setVisibility(View.VISIBLE);
        ImageLoader.loadImage(itemView.getContext(), url, moreIcon);
        // Loads the image into the right icon and, like setRightText, opens the Uri and then
        // reports the click.
        moreIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openUri(jumpUri);
                reportMoreClick();
            }
        });
    }

    @Override
    public void hideTitleContainer() {
        // Only hides; onBindData shows the container again on each rebind.
        if (titleContainer.getVisibility() == View.VISIBLE) {
            titleContainer.setVisibility(View.GONE);
        }
    }

}
