// Stand-in for an internal of YiLan, the short-video SDK (com.draralio.sdk), with only the members
// that the SDK copies in src/main/java call.
package com.draralio.sdk.ylad.constant;

public class YLAdConstants {
    /** The ad slots the SDK asks for. */
    public enum AdName {
        EXPRESS_BANNER, SCREEN_LOCK, FEED_VERTICAL, VERTICAL_INTERSTITIAL, H5_INTERSTITIAL, FEED_INTERSTITIAL,
        PLAYER_INTERSTITIAL, SPLASH, BANNER, FEED, POST_PLAYER, PRE_PLAYER, PAUSE_PLAYER, REWARD_VIDEO, FULL_SCREEN
    }
}
