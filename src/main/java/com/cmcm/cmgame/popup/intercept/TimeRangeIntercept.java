/*
 * Allows a popup only inside its start and end window, both compared as seconds since the epoch.
 */
package com.cmcm.cmgame.popup.intercept;

import com.cmcm.cmgame.common.log.Logger2;
import com.cmcm.cmgame.popup.intercept.param.InterceptParam;

public class TimeRangeIntercept implements DialogIntercept {

    @Override
    public boolean intercept(InterceptParam param) {
        // time range
        long startTime = param.getPopItem().getStart_time();
        long endTime = param.getPopItem().getEnd_time();
        // If either bound is 0 or less the code falls through and blocks; bounds are inclusive, so
        // now equal to the end still passes.
        if (startTime > 0 && endTime > 0) {
            long now = System.currentTimeMillis()/1000;
            if (startTime <= now && endTime >= now) {
                return false;
            }
            Logger2.info("IMagicDialogIntercept", "dialog show overdue");
        }
        return true;
    }
}
