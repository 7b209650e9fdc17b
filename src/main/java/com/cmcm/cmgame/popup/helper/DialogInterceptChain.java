/*
 * Decides whether a popup must be suppressed by running a fixed list of six checks in order and
 * stopping at the first that objects. The list is built once in the static block. Order matters:
 * the picture check is the only one that tolerates a null param or item, and the checks after it
 * read the item directly.
 */
package com.cmcm.cmgame.popup.helper;

import com.cmcm.cmgame.popup.intercept.ClickedIntercept;
import com.cmcm.cmgame.popup.intercept.DialogIntercept;
import com.cmcm.cmgame.popup.intercept.NewUserIntercept;
import com.cmcm.cmgame.popup.intercept.PictureUrlIntercept;
import com.cmcm.cmgame.popup.intercept.ShowCountIntercept;
import com.cmcm.cmgame.popup.intercept.ShowIntervalIntercept;
import com.cmcm.cmgame.popup.intercept.TimeRangeIntercept;
import com.cmcm.cmgame.popup.intercept.param.InterceptParam;

import java.util.ArrayDeque;

public class DialogInterceptChain {
    private static ArrayDeque<DialogIntercept> interceptors = new ArrayDeque<>(12);

    static {
        interceptors.add(new PictureUrlIntercept());
        interceptors.add(new NewUserIntercept());
        interceptors.add(new ClickedIntercept());
        interceptors.add(new ShowCountIntercept());
        interceptors.add(new ShowIntervalIntercept());
        interceptors.add(new TimeRangeIntercept());
    }

    /**
     * Returns true at the first check that objects, so later checks and their logging are skipped;
     * false only when all six pass.
     */
    public static boolean isIntercepted(InterceptParam param) {
        for (DialogIntercept dialogIntercept : interceptors) {
            if (dialogIntercept.intercept(param)) {
                return true;
            }
        }
        return false;
    }
}
