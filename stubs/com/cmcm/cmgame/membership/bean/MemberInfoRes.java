// Stand-in for an internal of the cmgame mini-game SDK (com.cmcm.cmgame), with only the members that
// the SDK copies in src/main/java call.
package com.cmcm.cmgame.membership.bean;

/** A membership as the game service answers it. */
public class MemberInfoRes {
    private boolean vip;

    public boolean isVip() {
        return vip;
    }
}
