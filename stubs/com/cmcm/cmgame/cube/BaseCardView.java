// Stand-in for an internal of the cmgame mini-game SDK (com.cmcm.cmgame), with only the members that
// the SDK copies in src/main/java call.
package com.cmcm.cmgame.cube;

/** What a card presenter drives: a card's view. */
public interface BaseCardView {
}
