/*
 * Holds app-wide values: a wallpaper file path computed from the downloader's disk directory, plus
 * three preferences delegated to NoNullSp under fixed keys, each with a default.
 */
package com.melnerex.desktop.data.settings

import com.melnerex.desktop.R
import com.melnerex.universal.extentions.NoNullSp
import com.melnerex.universal.extentions.getString
import com.melnerex.universal.manager.ActivityStackManager
import com.melnerex.universal.net.Downloader

object AppSettings {
    /**
     * Resolved once, on first access to this object's properties, from the downloader's disk directory.
     */
    val wallpaperPath = Downloader.getInstance().getDiskFileDir(ActivityStackManager.getApplication()) + "/wallpaper/default.mp4"

    //QQ群
    private val qqGroupNumPref = NoNullSp({ "qqGroupNum" }, String::class.java, getString(R.string.qq_number))
    /**
     * Read-only; falls back to the qq_number string resource when no value is stored.
     */
    val qqGroupNum2: String by qqGroupNumPref
    private val statusBarHeightPref = NoNullSp({ "status_bar_height" }, Int::class.javaObjectType, 0)
    /**
     * Defaults to 0 until a value is assigned.
     */
    var statusBarHeight: Int by statusBarHeightPref

    //底部导航栏高度
    private val bottomTabHeightPref = NoNullSp({ "bottom_tab_height" }, Int::class.javaObjectType, 0)
    /**
     * Defaults to 0 until a value is assigned.
     */
    var bottomTabHeight: Int by bottomTabHeightPref
}
