/*
 * Holds the Gson-mapped description of a half-card group: a scale string and the list of items
 * GroupAdapter shows. Each GroupItem carries the image URLs, texts and launch target for one card.
 * A field missing from the JSON stays null, and GroupAdapter checks the title, button text and
 * icon for null or empty.
 */
package com.cmcm.cmgame.new_.group;

import com.cmcm.cmgame.gamedata.bean.BaseCardDescInfo;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GroupData extends BaseCardDescInfo {

  @SerializedName("scale")
  private String scale;

  @SerializedName("data")
  private List<GroupItem> data;

  public String getScale() {
    return scale;
  }

  public List<GroupItem> getData() {
    return data;
  }

  public static class GroupItem {

    @SerializedName("background")
    private String background;
    @SerializedName("icon")
    private String icon;
    @SerializedName("title")
    private String title;
    @SerializedName("subtitle")
    private String subtitle;
    @SerializedName("button_text")
    private String buttonText;
    @SerializedName("target")
    private String target;

    public String getBackground() {
      return background;
    }

    public String getIcon() {
      return icon;
    }

    public String getTitle() {
      return title;
    }

    public String getSubtitle() {
      return subtitle;
    }

    public String getButtonText() {
      return buttonText;
    }

    public String getTarget() {
      return target;
    }
  }
}
