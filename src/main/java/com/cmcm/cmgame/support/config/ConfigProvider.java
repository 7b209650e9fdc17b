/*
 * Contract a host supplies to ConfigManager: identity strings plus string lookup and string or
 * long storage by key.
 */
package com.cmcm.cmgame.support.config;

public interface ConfigProvider {
    String getVersionName();

    String getPackageName();

    String getAppKey();

    String getChannel();

    String getRegion();

    String getDeviceId();

    String getUserId();

    String lookup(String key, String defaultValue);

    void putString(String key, String value);

    void putLong(String key, Long value);
}
