/*
 * Holds a video group card's description as parsed by Gson. It has a name used as the title, a
 * "width:height" scale string, and a list of entries. Each entry carries a video URL, a launch
 * target, an icon, a description and a title.
 */
package com.cmcm.cmgame.cube.video;

import com.cmcm.cmgame.gamedata.bean.BaseCardDescInfo;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VideoGroupDesc extends BaseCardDescInfo {


    /**
     * Gson fills each field from its annotated JSON key, and any missing key leaves the field
     * null, so every getter here may return null.
     */
    @SerializedName("name")
    private String name;
    @SerializedName("scale")
    private String scale;
    @SerializedName("data")
    private List<VideoItem> items;

    public String getName() {
        return name;
    }

    public String getScale() {
        return scale;
    }

    public List<VideoItem> getItems() {
        return items;
    }

    public static class VideoItem {
        @SerializedName("video_url")
        private String videoUrl;
        /**
         * The adapter launches this string on tap and takes the game id from the text after its
         * first '='.
         */
        @SerializedName("target")
        private String target;
        @SerializedName("icon")
        private String icon;
        @SerializedName("desc")
        private String desc;
        @SerializedName("title")
        private String title;

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getTarget() {
            return target;
        }

        public String getIcon() {
            return icon;
        }

        public String getDesc() {
            return desc;
        }

        public String getTitle() {
            return title;
        }
    }


}
