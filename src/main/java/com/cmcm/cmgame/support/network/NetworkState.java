/*
 * Holds a process-wide device id, app id and Context in static fields and offers two connectivity
 * checks. The device id and Context are write-once: their setters keep the first non-empty or
 * non-null value, while the app id is overwritten on each call. Both checks query
 * ConnectivityManager and turn a null Context, a missing service or any exception into false.
 */
package com.cmcm.cmgame.support.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

/**
 * 保存网络相关变量
 */
public class NetworkState {

    /**
     * Starts empty so the first setDeviceId call takes effect.
     */
    private static String deviceId = "";

    private static String appId;
    private static Context context;

    public static void init(String deviceId, String cmAppId) {
        NetworkState.setDeviceId(deviceId);
        setAppId(cmAppId);
    }

    public static String getAppId() {
        return appId;
    }

    public static void setAppId(String cmAppId) {
        appId = cmAppId;
    }

    public static String getDeviceId() {
        return deviceId;
    }

    public static void setDeviceId(String id) {
        // Only replaces an empty value: init("a", ...) then init("b", ...) leaves "a", while a
        // null or empty first id leaves the slot open for a later one.
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = id;
        }
    }

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context cxt) {
        if (context == null) context = cxt;
    }

    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }

        try {
            ConnectivityManager connectivity =
                (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivity != null) {
                final NetworkInfo activeNetworkInfo =
                    connectivity.getActiveNetworkInfo();
                // Any active network that reports itself available counts, whatever its type.
                if (activeNetworkInfo != null && activeNetworkInfo.isAvailable()) {
                    return true;
                }
            }

        } catch (Exception e) {
        }

        return false;
    }

    public static boolean isWifiConnected(Context ctx) {
        if (ctx == null) {
            return false;
        }

        try {
            ConnectivityManager connectivity =
                (ConnectivityManager) ctx
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivity == null) {
                return false;
            }

            final NetworkInfo activeNetworkInfo =
                connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

            if (activeNetworkInfo == null) {
                return false;
            }

            // Only the Wi-Fi interface is checked, so a connected mobile network still yields
            // false.
            if (activeNetworkInfo.getState() == NetworkInfo.State.CONNECTED) {
                return true;
            }
        } catch (Exception e) {
        }

        return false;
    }
}
