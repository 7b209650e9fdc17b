// Stand-in for an internal of the cmgame mini-game SDK (com.cmcm.cmgame), with only the members that
// the SDK copies in src/main/java call.
package com.cmcm.cmgame.sharelib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Shares a game. The WeChat and QQ SDKs cannot be had: to() hands the share text to the system's
 * share sheet, whatever the chosen medium.
 */
public class CmShare {
    private Context context;
    private int action;
    private String gameId;
    private String extParam;
    private SHARE_TYPE type;
    private SHARE_MEDIA media;

    public enum SHARE_TYPE {
        SEND_WEB
    }

    public enum SHARE_MEDIA {
        WEIXIN, WEIXIN_CIRCLE, QQ, QZONE
    }

    public CmShare with(Context context) {
        this.context = context;
        return this;
    }

    public CmShare action(int action) {
        this.action = action;
        return this;
    }

    public CmShare gameId(String gameId) {
        this.gameId = gameId;
        return this;
    }

    public CmShare extParam(String extParam) {
        this.extParam = extParam;
        return this;
    }

    public CmShare type(SHARE_TYPE type) {
        this.type = type;
        return this;
    }

    public CmShare media(SHARE_MEDIA media) {
        this.media = media;
        return this;
    }

    public void to() {
        String text = "cfgame://game?game_id=" + gameId + (extParam == null || extParam.isEmpty() ? "" : "&" + extParam);
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        Intent chooser = Intent.createChooser(send, null);
        if (!(context instanceof Activity)) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }
}
