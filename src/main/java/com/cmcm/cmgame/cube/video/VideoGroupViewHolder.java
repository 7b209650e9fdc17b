/*
 * Hosts a video group card in the outer list: it finds the title views and sets up a nested
 * two-column grid with spaced cells. It owns one VideoGroupAdapter for its lifetime. onBindData
 * gives the adapter the card context and uses the layout id as the template id. The presenter made
 * in onCreatePresenter fills in the scale, items and title through the VideoGroupView methods,
 * which forward to the adapter or the title view.
 */
package com.cmcm.cmgame.cube.video;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melnerex.desktop.R;
import com.cmcm.cmgame.ui.presenter.BasePresenter;
import com.cmcm.cmgame.cube.CubeContext;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;
import com.cmcm.cmgame.gamedata.holder.BaseCardHolder;
import com.cmcm.cmgame.utils.SpaceItemDecoration;

import java.util.List;

public class VideoGroupViewHolder extends BaseCardHolder implements VideoGroupView {
    /**
     * Created once in setupRecyclerView and reused across binds.
     */
    private VideoGroupAdapter adapter;



    // title view
    private TextView title;
    private TextView subtitle;
    private ImageView rightImage;
    private View titleContainer;

    // recyclerView
    private RecyclerView recyclerView;
    private GridLayoutManager layoutManager;

    protected VideoGroupViewHolder(@NonNull View itemView) {
        super(itemView);
        bindViews();
        setupRecyclerView();
    }

    private void bindViews() {
        title = itemView.findViewById(R.id.cmgame_sdk_tvTitle);
        subtitle = itemView.findViewById(R.id.cmgame_sdk_right_text);
        rightImage = itemView.findViewById(R.id.cmgame_sdk_right_img);
        titleContainer = itemView.findViewById(R.id.title_container);
    }

    private void setupRecyclerView() {
        Context context = itemView.getContext();
        recyclerView = itemView.findViewById(R.id.cmgame_sdk_item_recyclerview);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Each grid row holds two video cards.
        int columnCount = 2;
        layoutManager = new GridLayoutManager(context, columnCount);
        recyclerView.setLayoutManager(layoutManager);
        Resources res = context.getResources();
        int divide = res.getDimensionPixelOffset(R.dimen.cmgame_sdk_video_card_margin);
        // The same margin dimension is passed for both spacing arguments.
        recyclerView.addItemDecoration(new SpaceItemDecoration(divide, divide));
        adapter = new VideoGroupAdapter();
        recyclerView.setAdapter(adapter);
    }


    @Override
    public void setScale(int x, int y) {
        adapter.setScale(x, y);
    }

    @Override
    protected void onBindData(CubeLayoutInfo data, CubeContext cardContext, int position) {
        // bindItem reads the tab id from this context, so it must be set before the adapter binds
        // any item.
        adapter.setCardContext(cardContext);
        adapter.setTemplateId(data.getId());
    }

    @Override
    public void setItems(List<VideoGroupDesc.VideoItem> items) {
        adapter.setItems(items);
    }

    protected BasePresenter onCreatePresenter() {
        return createPresenter();
    }

    protected VideoGroupPresenter createPresenter() {
        return new VideoGroupPresenter(this);
    }

    @Override
    public void setTitle(String title) {
        // The title view becomes visible only once a title arrives.
        this.title.setVisibility(View.VISIBLE);
        this.title.setText(title);
    }
}
