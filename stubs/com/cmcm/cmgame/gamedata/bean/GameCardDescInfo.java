// Stand-in for an internal of the cmgame mini-game SDK (com.cmcm.cmgame), with only the members that
// the SDK copies in src/main/java call.
package com.cmcm.cmgame.gamedata.bean;

import android.graphics.Point;

import java.util.List;
import java.util.Map;

/** A card of games: title, the "more" action, the game ids and each game's place in the cube. */
public class GameCardDescInfo extends BaseCardDescInfo {
    private String title;
    private ActionInfo action;
    private List<String> data;
    private Map<String, Point> points;

    public String getTitle() {
        return title;
    }

    public ActionInfo getAction() {
        return action;
    }

    public List<String> getData() {
        return data;
    }

    public Point getGamePoint(String gameId) {
        return points == null ? null : points.get(gameId);
    }

    /** The "more" action: shown as text or as an icon, opening target. */
    public static class ActionInfo {
        private String type;
        private String text;
        private String icon;
        private String target;

        public String getType() {
            return type;
        }

        public String getText() {
            return text;
        }

        public String getIcon() {
            return icon;
        }

        public String getTarget() {
            return target;
        }
    }
}
