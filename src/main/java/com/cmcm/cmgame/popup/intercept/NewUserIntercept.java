/*
 * Holds popups back during a new-user period of the item's configured days, counted from the
 * device's first install time.
 */
package com.cmcm.cmgame.popup.intercept;

import com.cmcm.cmgame.common.log.Logger2;
import com.cmcm.cmgame.popup.intercept.param.InterceptParam;
import com.cmcm.cmgame.utils.DeviceInfo;

import java.util.concurrent.TimeUnit;

public class NewUserIntercept implements DialogIntercept {

    @Override
    public boolean intercept(InterceptParam param) {
        long expiredTime = System.currentTimeMillis() - DeviceInfo.getFirstInstallTime();
        int newUserProtectDays = param.getPopItem().getNew_user_days();
        // 新用户保护
        if (newUserProtectDays > 0
                && TimeUnit.DAYS.toMillis(newUserProtectDays) > expiredTime) {
            Logger2.info("IMagicDialogIntercept", "new user protect");
            return true;
        }
        return false;
    }
}
