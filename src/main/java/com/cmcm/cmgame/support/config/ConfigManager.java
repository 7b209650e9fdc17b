/*
 * Static facade that forwards every read and write of app identity values and key-value settings
 * to one ConfigProvider kept in a static field.
 */
package com.cmcm.cmgame.support.config;

public class ConfigManager {
    /**
     * Installed by setProvider; every other method dereferences it, so calling any of them first
     * throws NullPointerException.
     */
    private static ConfigProvider provider;

    /**
     * A later call replaces the earlier provider for all callers.
     */
    public static void setProvider(ConfigProvider configProvider) {
        provider = configProvider;
    }

    public static String getDeviceId() {
        return provider.getDeviceId();
    }

    public static String getAppKey() {
        return provider.getAppKey();
    }

    public static String getChannel() {
        return provider.getChannel();
    }

    public static String getVersionName() {
        return provider.getVersionName();
    }

    public static String getPackageName() {
        return provider.getPackageName();
    }

    public static String getRegion() {
        return provider.getRegion();
    }

    public static String getUserId() {
        return provider.getUserId();
    }

    public static void putString(String key, String value) {
        provider.putString(key, value);
    }

    /**
     * The default is passed through unchanged; whether it comes back on a miss is decided by the
     * provider.
     */
    public static String lookup(String key, String defaultValue) {
        return provider.lookup(key, defaultValue);
    }

    public static void putLong(String key, Long value) {
        provider.putLong(key, value);
    }
}
