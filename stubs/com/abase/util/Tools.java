// Stand-in for the ABase library's (com.abase) Tools: the app's version name and a short tip.
package com.abase.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.Toast;

public final class Tools {
    private Tools() {
    }

    /** versionName of the installed app, "" when the package manager does not know it */
    public static String getAppVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** Shows the message as a short toast. */
    public static void showTip(Context context, CharSequence message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
