// Stand-in for RePlugin (com.qihoo360.replugin), the plugin host: no plugin is installed here, so
// none loads or starts.
package com.qihoo360.replugin;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

public class RePlugin {
    public static boolean isPluginInstalled(String pluginName) {
        return false;
    }

    public static boolean preload(String pluginName) {
        return false;
    }

    public static boolean startActivity(Context context, Intent intent, String pluginName, String activity) {
        return false;
    }

    /** The host application's hooks. */
    public static class App {
        /**
         * These hooks do nothing here, whereas the library's hooks set up its plugin framework.
         */
        public static void attachBaseContext(Application application) {
        }

        public static void onCreate() {
        }

        public static void onLowMemory() {
        }

        public static void onTrimMemory(int level) {
        }

        public static void onConfigurationChanged(Configuration config) {
        }
    }
}
