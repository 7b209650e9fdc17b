// Stand-in for an internal of the cmgame mini-game SDK (com.cmcm.cmgame), with only the members that
// the SDK copies in src/main/java call.
package com.cmcm.cmgame.gamedata.bean;

import java.util.List;

/** A banner card: its pictures with their links, and its width:height scale ("16:9"). */
public class BannerDescInfo extends BaseCardDescInfo {
    private String scale;
    private List<Data> data;

    public String getScale() {
        return scale;
    }

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        private String image;
        private String target;

        public String getImage() {
            return image;
        }

        public String getTarget() {
            return target;
        }
    }
}
