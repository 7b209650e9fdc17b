/*
 * Blocks a popup once the stored number of times it was shown reaches its frequency limit.
 */
package com.cmcm.cmgame.popup.intercept;

import com.cmcm.cmgame.common.log.Logger2;
import com.cmcm.cmgame.popup.helper.DialogKeys;
import com.cmcm.cmgame.popup.intercept.param.InterceptParam;
import com.cmcm.cmgame.magicdialog.bean.PopItemBean;
import com.cmcm.cmgame.utils.HashUtils;

public class ShowCountIntercept implements DialogIntercept {

    @Override
    public boolean intercept(InterceptParam param) {
        PopItemBean item = param.getPopItem();
        String popupId = item.getPopups_id();
        int frequency = item.getFrequency();
        // show count
        int showCount = HashUtils.getInt(DialogKeys.getShowCountKey(popupId), 0);
        // A missing count reads as 0; with frequency 3 the popup passes at counts 0 to 2 and is
        // blocked at 3, and a frequency of 0 or less blocks it at once.
        if (showCount >= frequency) {
            Logger2.info("IMagicDialogIntercept", "dialog showCount: " + showCount);
            return true;
        }
        return false;
    }
}
