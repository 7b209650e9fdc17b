/*
 * Shows a list of half-width cards in a RecyclerView, each with a background image, an optional
 * icon, a title, a subtitle and an optional button label. setItems replaces the list, and each
 * bind then loads the images, wires a click that launches the item's target, and sends a report
 * event. setScale supplies a width-to-height ratio that is pushed into every bound holder.
 * setCallback and setSource provide the tab id and card id for those reports, so both must be set
 * before any row binds.
 */
package com.cmcm.cmgame.new_.group;

import android.graphics.Outline;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melnerex.desktop.R;
import com.cmcm.cmgame.action.ActionLauncher;
import com.cmcm.cmgame.common.view.RatioFrameLayout;
import com.cmcm.cmgame.ui.image.ImageLoader;
import com.cmcm.cmgame.cube.CubeContext;
import com.cmcm.cmgame.report.ReportEvent;

import java.util.ArrayList;
import java.util.List;

public class GroupAdapter extends RecyclerView.Adapter {

  /**
   * Owned by the adapter; setItems copies into it, so later changes to the caller's list have no
   * effect here.
   */
  private ArrayList<GroupData.GroupItem> items = new ArrayList<>();
  /**
   * Width divided by height; 0 means unset, and bindItem then leaves the holder's ratio alone.
   */
  private float ratio = 0f;
  /**
   * Read on every bind and click for the tab id, so it must be non-null before the first bind.
   */
  private CubeContext clickCallback;
  private String source;

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    bindItem((GroupItemHolder) holder, position);
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return createItemHolder(parent, viewType);
  }

  @NonNull
  public GroupItemHolder createItemHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.cmgame_sdk_item_half_card, parent, false);
    return new GroupItemHolder(view);
  }

  /**
   * A null list returns early and keeps the current rows, while an empty list clears them; either
   * way the adapter never holds the caller's list.
   */
  public void setItems(List<GroupData.GroupItem> items) {
    if (items == null) {
      return;
    }
    this.items.clear();
    this.items.addAll(items);
    notifyDataSetChanged();
  }

  /**
   * Runs on each RecyclerView bind, so its view event is sent again whenever a row is rebound, for
   * example after scrolling back.
   */
  public void bindItem(@NonNull GroupItemHolder holder, final int position) {
    final GroupData.GroupItem item = items.get(position);
    // A null entry returns before any view or listener is touched.
    if (item == null) {
      return;
    }
    if (ratio != 0f) {
      holder.setRatio(ratio);
    }
    // Without a title the whole text block is hidden, so the subtitle and button are not shown
    // either.
    if (TextUtils.isEmpty(item.getTitle())) {
      holder.contentView.setVisibility(View.GONE);
      holder.itemView.setOnClickListener(null);
    } else {
      holder.contentView.setVisibility(View.VISIBLE);
      holder.titleView.setText(item.getTitle());
      holder.subtitleView.setText(item.getSubtitle());
      holder.targetButton.setText(item.getButtonText());
      // Button text is set before this check, so an empty label yields a hidden button rather than
      // a blank one.
      if (TextUtils.isEmpty(item.getButtonText())) {
        holder.targetButton.setVisibility(View.GONE);
      } else {
        holder.targetButton.setVisibility(View.VISIBLE);
      }
      // A recycled holder has its earlier listener cleared when the new item has no title.
      holder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // Opening the target comes before the click report, using the clicked view's context.
          ActionLauncher.launch(view.getContext(), item.getTarget());
          new ReportEvent().setAction(15).setTarget(item.getTarget())
              .setTabId(clickCallback.getTabId())
              .setCardId(source)
              .report();
        }
      });
    }
    // The background is always requested; the icon is loaded only when its URL is non-empty.
    ImageLoader.loadImage(holder.itemView.getContext(), item.getBackground(), holder.backgroundView);
    if (!TextUtils.isEmpty(item.getIcon())) {
      ImageLoader.loadImage(holder.itemView.getContext(), item.getIcon(), holder.iconView);
    }
    // Action code 14 is sent on each bind, while action code 15 is sent only from the click
    // listener above.
    new ReportEvent().setAction(14).setTarget(item.getTarget())
        .setTabId(clickCallback.getTabId())
        .setCardId(source)
        .report();
  }

  /**
   * Example: setScale(16, 9) gives ratio 16 * 1f / 9 ≈ 1.778; with height 0 the earlier ratio
   * stays, which avoids dividing by zero.
   */
  public void setScale(int width, int height) {
    if (height != 0) {
      ratio = width * 1f / height;
    }
  }

  /**
   * Looks up every child view once and keeps the references, so binding does no view searches.
   */
  static class GroupItemHolder extends RecyclerView.ViewHolder {

    ImageView iconView;
    ImageView backgroundView;
    TextView titleView;
    TextView subtitleView;
    TextView targetButton;
    View contentView;
    RatioFrameLayout rootLayout;

    public GroupItemHolder(@NonNull View itemView) {
      super(itemView);
      titleView = itemView.findViewById(R.id.title_tv);
      subtitleView = itemView.findViewById(R.id.subtitle_tv);
      targetButton = itemView.findViewById(R.id.target_btn);
      iconView = itemView.findViewById(R.id.icon_img);
      backgroundView = itemView.findViewById(R.id.background_img);
      contentView = itemView.findViewById(R.id.content_layout);
      rootLayout = itemView.findViewById(R.id.game_card_root);
      // Outline clipping needs API 21; below that, cards keep square corners.
      if (Build.VERSION.SDK_INT >= 21) {
        final int radius = (int) itemView.getContext().getResources()
            .getDimension(R.dimen.cmgame_sdk_video_card_radius);
        itemView.setOutlineProvider(new ViewOutlineProvider() {
          @Override
          public void getOutline(View view, Outline outline) {
            // The outline is read from the view's size when it is queried, so the rounding follows
            // any later size change.
            outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
          }
        });
        itemView.setClipToOutline(true);
      }
    }

    public void setRatio(float ratio) {
      rootLayout.setRatio(ratio);
    }
  }

  public void setCallback(CubeContext clickCallback) {
    this.clickCallback = clickCallback;
  }

  public void setSource(String source) {
    this.source = source;
  }

}
