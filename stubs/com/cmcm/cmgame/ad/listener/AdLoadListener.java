// Stand-in for an internal of the cmgame mini-game SDK (com.cmcm.cmgame), with only the members that
// the SDK copies in src/main/java call.
package com.cmcm.cmgame.ad.listener;

/** Told when an ad has been rendered. */
public interface AdLoadListener {
}
