/*
 * Blocks a popup shown too recently by comparing whole seconds since its stored last show time
 * with the item's interval.
 */
package com.cmcm.cmgame.popup.intercept;

import com.cmcm.cmgame.common.log.Logger2;
import com.cmcm.cmgame.popup.helper.DialogKeys;
import com.cmcm.cmgame.popup.intercept.param.InterceptParam;
import com.cmcm.cmgame.magicdialog.bean.PopItemBean;
import com.cmcm.cmgame.utils.HashUtils;

public class ShowIntervalIntercept implements DialogIntercept {

    @Override
    public boolean intercept(InterceptParam param) {
        PopItemBean item = param.getPopItem();
        String popupId = item.getPopups_id();
        // show interval
        long showLast = HashUtils.getLong(DialogKeys.getShowLastKey(popupId), 0L);
        long interval = (System.currentTimeMillis() - showLast) / 1000;
        long targetInterval = item.getInterval();
        // With interval 600 and a last show 300 s ago, 600 > 300 so it is blocked; never shown,
        // the stored 0 makes the gap large and it passes. A gap of 0 s or less is not blocked.
        if (interval > 0 && targetInterval > interval) {
            Logger2.info("IMagicDialogIntercept", "dialog show interval");
            return true;
        }
        return false;
    }
}
