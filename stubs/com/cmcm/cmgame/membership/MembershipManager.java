// Stand-in for an internal of the cmgame mini-game SDK (com.cmcm.cmgame), with only the members that
// the SDK copies in src/main/java call.
package com.cmcm.cmgame.membership;

import com.cmcm.cmgame.membership.bean.MemberInfoRes;

/** The game account's membership; no one is signed in to the game service, so there is none. */
public class MembershipManager {
    public static MemberInfoRes getMemberInfo() {
        return null;
    }
}
