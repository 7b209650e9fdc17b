/*
 * Converts dp to px and reports screen and status bar sizes, reading the application's display
 * metrics on every call.
 */
package com.melnerex.universal.extentions

import android.util.TypedValue
import com.melnerex.universal.manager.ActivityStackManager

private val displayMetrics get() = ActivityStackManager.getApplicationContext().resources.displayMetrics

/**
 * dp转px
 */
fun dp2px(dp: Float): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics).toInt()

/**
 * The renaming avoids a JVM clash with dp2px(float).
 */
@JvmName("dp2pxOf")
fun Float.dp2px(): Int = dp2px(this)

/**
 * 屏幕宽高(px)
 */
val screenWidth: Float @JvmName("screenWidthPx") get() = displayMetrics.widthPixels.toFloat()

val screenHeight: Float @JvmName("screenHeightPx") get() = displayMetrics.heightPixels.toFloat()

fun getScreenWidth(): Int = displayMetrics.widthPixels

fun getScreenHeight(): Int = displayMetrics.heightPixels

fun getStatusBarHeight(): Int {
    val resources = ActivityStackManager.getApplicationContext().resources
    val id = resources.getIdentifier("status_bar_height", "dimen", "android")
    // This returns 0 when the platform has no status_bar_height dimension.
    return if (id > 0) resources.getDimensionPixelSize(id) else 0
}
