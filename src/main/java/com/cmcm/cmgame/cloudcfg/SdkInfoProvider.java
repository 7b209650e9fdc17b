/*
 * Supplies the identity values and storage hooks that the config layer asks for, and the scheduler
 * installs it through ConfigManager.setProvider. Identity values are fixed strings or come from
 * the app id and the user agent. Every stored or looked-up value is keyed by the caller's key plus
 * the app id.
 */
package com.cmcm.cmgame.cloudcfg;

import android.text.TextUtils;

import com.cmcm.cmgame.support.config.ConfigProvider;
import com.cmcm.cmgame.utils.AppInfo;
import com.cmcm.cmgame.utils.DeviceInfo;
import com.cmcm.cmgame.utils.HashUtils;

class SdkInfoProvider implements ConfigProvider {
    @Override
    public String getDeviceId() {
        return "com.cmcm.cheetahfun_sdk";
    }

    @Override
    public String getUserId() {
        return String.valueOf(21);
    }

    @Override
    public String getAppKey() {
        return "";
    }

    @Override
    public String getRegion() {
        return "";
    }

    @Override
    public String getPackageName() {
        return AppInfo.getAppId();
    }

    @Override
    public String getVersionName() {
        // Spaces are removed from the user agent; a null or empty agent yields an empty string,
        // never null.
        String ua = DeviceInfo.getUserAgent();
        if (!TextUtils.isEmpty(ua)) {
            ua = ua.replace(" ", "");
        } else {
            ua = "";
        }
        return ua;
    }

    @Override
    public String lookup(String key, String defaultValue) {
        // A key "k" for app id "x" is read as "k_x", so values for different app ids do not
        // collide.
        return HashUtils.getString(key + "_" + AppInfo.getAppId(), defaultValue);
    }

    @Override
    public void putLong(String key, Long value) {
        HashUtils.putLong(key + "_" + AppInfo.getAppId(), value);
    }

    @Override
    public void putString(String key, String value) {
        HashUtils.putString(key + "_" + AppInfo.getAppId(), value);
    }

    @Override
    public String getChannel() {
        return null;
    }
}
