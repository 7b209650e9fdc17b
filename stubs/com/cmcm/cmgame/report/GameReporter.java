// Stand-in for an internal of the cmgame mini-game SDK (com.cmcm.cmgame), with only the members that
// the SDK copies in src/main/java call.
package com.cmcm.cmgame.report;

import android.util.Log;

import java.util.List;

/** Game shows and clicks for the SDK's report service, which cannot be had: they are logged. */
public class GameReporter {
    private static final GameReporter INSTANCE = new GameReporter();

    public static GameReporter getInstance() {
        return INSTANCE;
    }

    public void reportShow(String gameId, String keyword, List<String> tags, String page, String group, String version, int source, int position) {
        Log.i("gamesdk_report", "show " + gameId + " " + keyword + " " + tags + " " + page + " " + group + " " + version + " " + source + " " + position);
    }

    public void reportClick(String gameId, String keyword, List<String> tags, String page, String group, String version, int source, int position) {
        Log.i("gamesdk_report", "click " + gameId + " " + keyword + " " + tags + " " + page + " " + group + " " + version + " " + source + " " + position);
    }

    /** Where a game was shown: page, group, layout version, source and position. */
    public static class ReportParams {
        public final String pageName;
        public final String groupName;
        public final String version;
        public final int source;
        public final int position;

        public ReportParams(String pageName, String groupName, String version, int source, int position) {
            this.pageName = pageName;
            this.groupName = groupName;
            this.version = version;
            this.source = source;
            this.position = position;
        }
    }
}
