/*
 * Blocks a popup that has no picture URL to show, and treats a null param or item the same way.
 */
package com.cmcm.cmgame.popup.intercept;

import android.text.TextUtils;

import com.cmcm.cmgame.common.log.Logger2;
import com.cmcm.cmgame.popup.intercept.param.InterceptParam;

public class PictureUrlIntercept implements DialogIntercept {

    @Override
    public boolean intercept(InterceptParam param) {
        // Runs first in the chain, so this null check guards the later checks that read the item
        // without one.
        if (param == null || param.getPopItem() == null) {
            return true;
        }
        if (TextUtils.isEmpty(param.getPopItem().getPicture_url())) {
            Logger2.info("IMagicDialogIntercept", "picUrl null");
            return true;
        }
        return false;
    }
}
