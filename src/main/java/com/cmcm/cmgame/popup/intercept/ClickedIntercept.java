/*
 * Suppresses a popup when its item's clicked flag is set and a stored clicked flag for its popup
 * id is also true.
 */
package com.cmcm.cmgame.popup.intercept;

import com.cmcm.cmgame.common.log.Logger2;
import com.cmcm.cmgame.popup.helper.DialogKeys;
import com.cmcm.cmgame.popup.intercept.param.InterceptParam;
import com.cmcm.cmgame.magicdialog.bean.PopItemBean;
import com.cmcm.cmgame.utils.HashUtils;

public class ClickedIntercept implements DialogIntercept {

    @Override
    public boolean intercept(InterceptParam param) {
        PopItemBean item = param.getPopItem();
        // Both must hold; a missing stored value reads as false, so a popup with no stored click
        // is not blocked here.
        if (item.isClicked()
                && HashUtils.getBoolean(DialogKeys.getClickedKey(item.getPopups_id()), false)) {
            Logger2.info("IMagicDialogIntercept", "dialog clicked");
            return true;
        }
        return false;
    }
}
