package com.cmcm.cmgame.cloudcfg;

import android.text.TextUtils;

import com.cmcm.cmgame.support.config.ConfigProvider;
import com.cmcm.cmgame.utils.AppInfo;
import com.cmcm.cmgame.utils.DeviceInfo;
import com.cmcm.cmgame.utils.HashUtils;

/**
 * Identifies the SDK to the cloud config service; stored keys get "_" plus the app id appended so
 * each host app keeps its own values.
 */
class SdkInfoProvider implements ConfigProvider {
    @Override
    public String getProductName() {
        return "com.cmcm.cheetahfun_sdk";
    }

    @Override
    public String getVersionCode() {
        return String.valueOf(21);
    }

    @Override
    public String getSubChannel() {
        return "";
    }

    @Override
    public String getExtraParams() {
        return "";
    }

    @Override
    public String getAppId() {
        return AppInfo.getAppId();
    }

    @Override
    public String getUserAgent() {
        String ua = DeviceInfo.getUserAgent();
        if (!TextUtils.isEmpty(ua)) {
            // Spaces are removed from the user agent, and a missing value becomes an empty string
            // rather than null.
            ua = ua.replace(" ", "");
        } else {
            ua = "";
        }
        return ua;
    }

    @Override
    public String getString(String key, String defaultValue) {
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
    public String getChannelId() {
        // Null means no channel id is supplied.
        return null;
    }
}
