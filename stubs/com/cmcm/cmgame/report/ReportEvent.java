// Stand-in for an internal of the cmgame mini-game SDK (com.cmcm.cmgame), with only the members that
// the SDK copies in src/main/java call.
package com.cmcm.cmgame.report;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

/** One event of the game centre for the SDK's report service, which cannot be had: it is logged. */
public class ReportEvent {
    private final Map<String, Object> fields = new LinkedHashMap<>();

    private ReportEvent put(String key, Object value) {
        fields.put(key, value);
        return this;
    }

    public ReportEvent setAction(int action) {
        return put("action", action);
    }

    public ReportEvent setEventId(int eventId) {
        return put("event_id", eventId);
    }

    public ReportEvent setTitle(String title) {
        return put("title", title);
    }

    public ReportEvent setGameName(String gameName) {
        return put("game_name", gameName);
    }

    public ReportEvent setGameId(String gameId) {
        return put("game_id", gameId);
    }

    public ReportEvent setCubeId(String cubeId) {
        return put("cube_id", cubeId);
    }

    public ReportEvent setTabId(String tabId) {
        return put("tab_id", tabId);
    }

    public ReportEvent setTemplateId(String templateId) {
        return put("template_id", templateId);
    }

    public ReportEvent setPageTag(String pageTag) {
        return put("page_tag", pageTag);
    }

    public ReportEvent setCardId(String cardId) {
        return put("card_id", cardId);
    }

    public ReportEvent setTarget(String target) {
        return put("target", target);
    }

    public void send() {
        Log.i("gamesdk_report", fields.toString());
    }

    public void report() {
        send();
    }

    public void report(int action, String title, String cubeId, String cardId) {
        setAction(action).setTitle(title).setCubeId(cubeId).setCardId(cardId).send();
    }

    public void report(String gameName, String tabId, String templateId) {
        setGameName(gameName).setTabId(tabId).setTemplateId(templateId).send();
    }
}
