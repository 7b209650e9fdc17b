// Stand-in for an internal of the cmgame mini-game SDK (com.cmcm.cmgame), with only the members that
// the SDK copies in src/main/java call.
package com.cmcm.cmgame.gamedata.bean;

/** Base of the cards' descriptions from the game service (Gson beans). */
public class BaseCardDescInfo {
}
