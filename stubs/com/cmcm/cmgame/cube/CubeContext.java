// Stand-in for an internal of the cmgame mini-game SDK (com.cmcm.cmgame), with only the members that
// the SDK copies in src/main/java call.
package com.cmcm.cmgame.cube;

/** The cube (a page of cards of the game centre) a card is shown in. */
public interface CubeContext {
    String getId();

    String getCubeId();

    String getTabId();

    String getDataKey();
}
