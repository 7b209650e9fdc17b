/*
 * Decides when the cloud config is pulled from the network and when the saved copy is only
 * reloaded from file. init sets up the network layer, the config provider and the puller, and runs
 * one check at once. It then runs the same check whenever the screen turns on or connectivity
 * changes. Each check compares the current time with a stored per-app timestamp: thirty minutes or
 * more since it starts a new pull, anything less posts a background reload of the saved file.
 */
package com.cmcm.cmgame.cloudcfg;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.cmcm.cmgame.cloudconfig.CloudConfigManager;
import com.cmcm.cmgame.cloudconfig.CloudConfigPuller;
import com.cmcm.cmgame.support.config.ConfigManager;
import com.cmcm.cmgame.support.config.FeatureSwitch;
import com.cmcm.cmgame.support.network.NetworkState;
import com.cmcm.cmgame.utils.AppInfo;
import com.cmcm.cmgame.utils.HashUtils;
import com.cmcm.cmgame.utils.TaskScheduler;

import java.util.concurrent.TimeUnit;

/**
 * 云配拉取时机控制
 */
public class CloudConfigScheduler {
    /**
     * Minimum gap between pulls: 30 minutes, that is 1,800,000 ms.
     */
    private static long getRefreshIntervalMillis() {
        return TimeUnit.MINUTES.toMillis(30);
    }

    /**
     * Per-app key for the last pull time with colons stripped from the app id, so an id "a:b"
     * gives "cloudcfg_time_ab".
     */
    private static String getConfigTimeKey() {
        return "cloudcfg_time_" + AppInfo.getAppId().replace(":", "");
    }

    /**
     * The provider and network state are set before the puller is initialised and before the first
     * check runs.
     */
    public static void init() {
        NetworkState.setContext(AppInfo.getContext());

        ConfigManager.setProvider(new SdkInfoProvider());
        NetworkState.init(AppInfo.getAppId(), "minigamesdk");
        CloudConfigPuller.getInstance().init();

        initCloudConfig();

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        BroadcastReceiver eventReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();

                // Both actions lead to the same check, so repeated events within thirty minutes
                // only cause file reloads.
                if (Intent.ACTION_SCREEN_ON.equals(action)) {
                    // 亮屏，触发云配拉取
                    initCloudConfig();
                } else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                    // 网络切换
                    initCloudConfig();
                }
            }
        };
        AppInfo.getContext().registerReceiver(eventReceiver, filter);
    }

    private static void initCloudConfig() {
        // Inside the thirty-minute window the network is not used and the saved copy is reloaded
        // instead.
        if (!shouldRefreshConfig()) {
            scheduleConfigReload();
            return;
        }

        FeatureSwitch listener = new FeatureSwitch() {
            @Override
            public boolean isEnabled(int stage, boolean finished) {
                // Writes the time again when a stage above 0 reports finished; the listener
                // returns true for every call.
                if (stage > 0 && finished) {
                    HashUtils.putLong(getConfigTimeKey(), System.currentTimeMillis());
                }
                return true;
            }
        };

        CloudConfigPuller.getInstance().addListener(listener);

        // 拉取 (none starts while a pull runs)
        CloudConfigPuller.getInstance().requestPull();
    }

    private static boolean shouldRefreshConfig() {
        boolean necessary = false;
        long cloudTime = HashUtils.getLong(getConfigTimeKey(), 0L);
        long now = System.currentTimeMillis();
        // With no stored time the default 0 makes the gap huge, so the first check pulls. The time
        // is written here, before the pull starts, so any trigger in the next thirty minutes takes
        // the reload path even while this pull is still running.
        if (now - cloudTime >= getRefreshIntervalMillis()) {
            necessary = true;
            HashUtils.putLong(getConfigTimeKey(), now);
        }

        return necessary;
    }

    private static void scheduleConfigReload() {
        TaskScheduler.post(new TaskScheduler.NamedRunnable() {
            @Override
            public void run() {
                CloudConfigManager.getInstance().reloadFromFile();
            }

            @Override
            public String getName() {
                return "reloadcloudcfg";
            }
        });
    }
}
