/*
 * Acts on a tap on a popup image: click type 1 opens the item's on-click string as a web page,
 * type 2 runs it as a script, and a null item or any other type does nothing.
 */
package com.cmcm.cmgame.popup.helper;

import android.content.Context;

import com.cmcm.cmgame.ScriptExecutor;
import com.cmcm.cmgame.activity.CommonWebviewActivity;
import com.cmcm.cmgame.magicdialog.bean.PopItemBean;

public class DialogClickHandler {

    public static void handleClick(Context context, PopItemBean popItem) {
        if (popItem == null) {
            return;
        }
        int clickType = popItem.getClick_type();
        String onClick = popItem.getOn_click();
        switch (clickType) {
            case 1:
                // url
                CommonWebviewActivity.start(context, onClick, 0);
                break;
            case 2:
                // js
                try {
                    ScriptExecutor.execute(onClick);
                } catch (Exception ignored) { }
                break;
            default:
                break;
        }
    }
}
