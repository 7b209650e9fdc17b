/*
 * Hosts a two-column grid of half cards inside one card of the outer list. The constructor builds
 * the grid and its adapter once. bind then fetches the card's GroupData from GameDataManager by
 * data key and layout id, parses the scale into a ratio, and passes the callback, card id and
 * items to the adapter, in that order.
 */
package com.cmcm.cmgame.new_.group;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melnerex.desktop.R;
import com.cmcm.cmgame.common.log.Logger2;
import com.cmcm.cmgame.ui.presenter.BasePresenter;
import com.cmcm.cmgame.cube.BaseCardView;
import com.cmcm.cmgame.cube.CubeContext;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;
import com.cmcm.cmgame.gamedata.holder.BaseCardHolder;
import com.cmcm.cmgame.gamedata.manager.GameDataManager;
import com.cmcm.cmgame.utils.SpaceItemDecoration;

public class GroupHolder extends BaseCardHolder implements BaseCardView {

  private RecyclerView recyclerView;
  private GroupAdapter adapter;
  private GridLayoutManager layoutManager;

  protected GroupHolder(@NonNull View itemView) {
    super(itemView);
    initRecyclerView();
  }

  /**
   * Example: "16:9" splits into ["16", "9"] and calls setScale(16, 9); "3" has no second part, so
   * height stays "0" and setScale leaves the ratio unchanged.
   */
  private void bindData(GroupData data) {
    if (data != null) {
      try {
        // scale has the form "width:height"
        String scale = data.getScale();
        String[] temp = scale.split(":");
        String widthStr = temp[0];
        String heightStr = "0";
        if (temp.length >= 2) {
          heightStr = temp[1];
        }
        int width = Integer.parseInt(widthStr);
        int heigth = Integer.parseInt(heightStr);
        adapter.setScale(width, heigth);
      } catch (Exception e) {
        Logger2.error("VideoGroupHolder", "BannerCardItemPresenter#refreshScale", e);
      }
    }
  }

  private void initRecyclerView() {
    Context context = itemView.getContext();
    recyclerView = itemView.findViewById(R.id.cmgame_sdk_item_recyclerview);
    recyclerView.setItemAnimator(new DefaultItemAnimator());
    // Two columns put two half cards on each row.
    layoutManager = new GridLayoutManager(context, 2);
    recyclerView.setLayoutManager(layoutManager);
    // The same pixel spacing is used both ways between cells.
    int spacing = context.getResources().getDimensionPixelOffset(R.dimen.cmgame_sdk_video_card_margin);
    recyclerView.addItemDecoration(new SpaceItemDecoration(spacing, spacing));
    adapter = new GroupAdapter();
    recyclerView.setAdapter(adapter);
  }

  @Override
  protected BasePresenter createPresenter() {
    return newPresenter();
  }

  @Override
  public void bind(CubeLayoutInfo info, CubeContext callback, int position) {
    super.bind(info, callback, position);
    // The stored description is cast to GroupData, so this id must map to group data or the cast
    // throws.
    GroupData result = (GroupData) GameDataManager.getInstance().getDescInfo(callback.getDataKey(), info.getId());
    // When nothing is stored yet, the adapter keeps whatever items it showed before.
    if (result == null) {
      return;
    }
    Logger2.debug("VideoGroupHolder", "onResult() called with: result = [" + result + "]");
    bindData(result);
    // Callback and source are set before the items because binding the new rows reads both.
    adapter.setCallback(callback);
    adapter.setSource(info.getId());
    adapter.setItems(result.getData());
  }

  protected GroupPresenter newPresenter() {
    return new GroupPresenter(this);
  }
}
