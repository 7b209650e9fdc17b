/*
 * Gson-mapped search card data: name is the text shown in the search bar, and hot_key is handed to
 * SearchHelper.
 */
package com.cmcm.cmgame.new_.search;

import com.cmcm.cmgame.gamedata.bean.BaseCardDescInfo;
import com.google.gson.annotations.SerializedName;

/**
 * 搜索体
 */
public class SearchCardInfo extends BaseCardDescInfo {

    @SerializedName("name")
    private String name;

    @SerializedName("hot_key")
    private String hotKey;

    public String getName() {
        return name;
    }

    public String getHotKey() {
        return hotKey;
    }
}
