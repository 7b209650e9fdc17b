// Stand-in for the cmgame mini-game SDK's public API (com.cmcm.cmgame; obfuscated names as the app
// calls them): the game centre has no games, since its service is not reached.
package com.cmcm.cmgame.gamedata.bean;

import android.graphics.Point;

import java.util.ArrayList;
import java.util.List;

/** One game of the game centre. */
public class GameInfo {
    private String gameId;
    private String name;
    private String iconUrlSquare;
    private String slogan;
    private int showType;
    private List<String> typeTagList = new ArrayList<>();
    private boolean needReportVisible = true;
    private Point point;

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconUrlSquare() {
        return iconUrlSquare;
    }

    public void setIconUrlSquare(String iconUrlSquare) {
        this.iconUrlSquare = iconUrlSquare;
    }

    public String getSlogan() {
        return slogan;
    }

    /** How a list shows the game (100: a group header). */
    public int getShowType() {
        return showType;
    }

    public List<String> getTypeTagList() {
        return typeTagList;
    }

    public boolean isNeedReportVisible() {
        return needReportVisible;
    }

    public void setNeedReportVisible(boolean needReportVisible) {
        this.needReportVisible = needReportVisible;
    }

    /** The game's place in a card grid. */
    public void setPoint(Point point) {
        this.point = point;
    }
}
