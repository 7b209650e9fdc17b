/*
 * Answers whether an int-typed feature is on, falling back to a default.
 */
package com.cmcm.cmgame.support.config;

public interface FeatureSwitch {
    boolean isEnabled(int type, boolean defaultValue);
}
