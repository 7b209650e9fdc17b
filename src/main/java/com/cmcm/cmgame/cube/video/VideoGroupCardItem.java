/*
 * Ties the video group card into the card list. It claims each layout entry whose view type is
 * "card_video", supplies the group card layout, and wraps the inflated view in a
 * VideoGroupViewHolder.
 */
package com.cmcm.cmgame.cube.video;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.melnerex.desktop.R;
import com.cmcm.cmgame.ui.list.delegate.BaseCardItem;
import com.cmcm.cmgame.cube.CubeContext;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;

public class VideoGroupCardItem extends BaseCardItem {

    public VideoGroupCardItem(CubeContext cubeContext) {
        super(cubeContext);
    }

    @Override
    public VideoGroupViewHolder createViewHolder(View view) {
        return newViewHolder(view);
    }

    @Override
    public boolean matchesItem(Object data, int position) {
        // Data of any type other than CubeLayoutInfo throws ClassCastException, and the position
        // plays no part in the match.
        return isVideoCard((CubeLayoutInfo) data, position);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.cmgame_sdk_item_view_group_card;
    }

    public boolean isVideoCard(CubeLayoutInfo data, int position) {
        // Calling equals on the literal makes a null view type yield false instead of throwing.
        return "card_video".equals(data.getView());
    }

    public VideoGroupViewHolder newViewHolder(View view) {
        return new VideoGroupViewHolder(view);
    }
}
