/*
 * Static entry point for reading cloud config values; both getters pass the feature id, group, key
 * and fallback straight to CloudConfigCache.
 */
package com.cmcm.cmgame.cloudcfg;

import com.cmcm.cmgame.cloudconfig.CloudConfigCache;

import java.util.Random;

/**
 * 读取云配的门面
 */
public class ConfigFacade {
    private final static Random random = new Random();

    public static String getStringConfig(int featureId, String group, String key, String defaultValue) {
        return CloudConfigCache.getString(featureId, group, key, defaultValue);
    }

    /**
     * The last argument is the fallback value, as in the string getter.
     */
    public static long getLongConfig(int featureId, String group, String key, long value) {
        return CloudConfigCache.getLong(featureId, group, key, value);
    }
}
