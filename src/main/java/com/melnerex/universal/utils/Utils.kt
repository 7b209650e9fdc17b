/*
 * Assorted view and package helpers; launchAppDetail starts its activity from the application
 * context held by ActivityStackManager.
 */
package com.melnerex.universal.utils

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import com.melnerex.universal.manager.ActivityStackManager

object Utils {

    /**
     * 把view从它的父布局中移除
     */
    @JvmStatic
    fun removeViewFormParent(view: View?) {
        (view?.parent as? ViewGroup)?.removeView(view)
    }

    /**
     * 是否安装了包名为[pkg]的应用
     */
    @JvmStatic
    fun isExist(context: Context, pkg: String): Boolean = try {
        // getPackageInfo throws NameNotFoundException when the package is absent, and that is the
        // only path that returns false.
        context.packageManager.getPackageInfo(pkg, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    /**
     * 用应用市场[marketPkg]打开[appPkg]的详情页
     */
    @JvmStatic
    fun launchAppDetail(appPkg: String, marketPkg: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPkg"))
        // With an empty marketPkg, any app that handles market links may open it.
        if (marketPkg.isNotEmpty()) intent.setPackage(marketPkg)
        // Needed because the application context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            ActivityStackManager.getApplicationContext().startActivity(intent)
        } catch (e: Exception) {
            // An ActivityNotFoundException, for example when no market app is installed, ends here
            // instead of crashing.
            e.printStackTrace()
        }
    }
}
