/*
 * Matches layout entries whose view type is "card_half" and creates a GroupHolder on the group
 * item layout for them. The position argument plays no part in matching.
 */
package com.cmcm.cmgame.new_.group;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.melnerex.desktop.R;
import com.cmcm.cmgame.ui.list.delegate.BaseCardItem;
import com.cmcm.cmgame.cube.CubeContext;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;

public class GroupCardDelegate extends BaseCardItem {

  public GroupCardDelegate(CubeContext context) {
    super(context);
  }

  @Override
  public GroupHolder createViewHolder(View itemView) {
    return newHolder(itemView);
  }

  @Override
  public boolean matchesItem(Object item, int position) {
    // The item is cast to CubeLayoutInfo, so any other object type throws ClassCastException here.
    return matchesInfo((CubeLayoutInfo) item, position);
  }

  @Override
  public int getLayoutRes() {
    return R.layout.cmgame_sdk_item_view_group;
  }

  public boolean matchesInfo(CubeLayoutInfo layoutInfo, int position) {
    // Putting the literal first makes a null view type return false rather than throw.
    return "card_half".equals(layoutInfo.getView());
  }

  public GroupHolder newHolder(View view) {
    return new GroupHolder(view);
  }
}
