// Stand-in for an internal of the cmgame mini-game SDK (com.cmcm.cmgame), with only the members that
// the SDK copies in src/main/java call.
package com.cmcm.cmgame.magicdialog.bean;

/** One operations popup as the SDK's service sends it (Gson bean; field names as on the wire). */
public class PopItemBean {
    private String popups_id;
    private String picture_url;
    private int click_type;
    private String on_click;
    private boolean clicked;
    private int new_user_days;
    private int frequency;
    private long interval;
    private long start_time;
    private long end_time;

    public String getPopups_id() {
        return popups_id;
    }

    public String getPicture_url() {
        return picture_url;
    }

    public int getClick_type() {
        return click_type;
    }

    public String getOn_click() {
        return on_click;
    }

    public boolean isClicked() {
        return clicked;
    }

    public int getNew_user_days() {
        return new_user_days;
    }

    public int getFrequency() {
        return frequency;
    }

    public long getInterval() {
        return interval;
    }

    public long getStart_time() {
        return start_time;
    }

    public long getEnd_time() {
        return end_time;
    }
}
