// Stand-in for an internal of the cmgame mini-game SDK (com.cmcm.cmgame), with only the members that
// the SDK copies in src/main/java call.
package com.cmcm.cmgame.popup.intercept;

import com.cmcm.cmgame.popup.intercept.param.InterceptParam;

/** One rule of the popup chain: true blocks the popup. */
public interface DialogIntercept {
    boolean intercept(InterceptParam param);
}
