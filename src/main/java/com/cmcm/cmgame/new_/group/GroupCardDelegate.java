package com.cmcm.cmgame.new_.group;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cmcm.cmgame.R;
import com.cmcm.cmgame.core.adapter.delegate.BaseCardItem;
import com.cmcm.cmgame.cube.CubeContext;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;

/**
 * Adapter delegate for cube layout entries whose view type is "card_half".
 */
public class GroupCardDelegate extends BaseCardItem {

  public GroupCardDelegate(CubeContext context) {
    super(context);
  }

  @Override
  public RecyclerView.ViewHolder createViewHolder(View itemView) {
    return newHolder(itemView);
  }

  @Override
  public boolean matches(Object item, int position) {
    // The cast assumes every item offered here is a CubeLayoutInfo.
    return matchesInfo((CubeLayoutInfo) item, position);
  }

  @Override
  public int getLayoutId() {
    return R.layout.cmgame_sdk_item_view_group;
  }

  public boolean matchesInfo(CubeLayoutInfo layoutInfo, int position) {
    // Constant-first equals, so a null view type does not match.
    return "card_half".equals(layoutInfo.getView());
  }

  public GroupHolder newHolder(View view) {
    return new GroupHolder(view);
  }
}
