/*
 * Resolves string, color and drawable resource ids through ActivityStackManager, with Int
 * extension forms that forward to the top-level functions.
 */
@file:JvmName("ResourceKt")

package com.melnerex.universal.extentions

import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.melnerex.universal.aspect.annotations.PushError
import com.melnerex.universal.manager.ActivityStackManager

@Keep
@PushError
fun getString(@StringRes id: Int): String {
    // Strings always resolve against the application context, unlike colors and drawables.
    return ActivityStackManager.getApplicationContext().getString(id)
}

@Keep
fun getColor(@ColorRes id: Int): Int {
    // Uses the top activity so themed colors follow it, falling back to the application context
    // when getTopActivity returns null.
    return ContextCompat.getColor(ActivityStackManager.getTopActivity() ?: ActivityStackManager.getApplicationContext(), id)
}

@Keep
@PushError
fun getDrawable(@DrawableRes id: Int): Drawable? {
    return ContextCompat.getDrawable(ActivityStackManager.getTopActivity() ?: ActivityStackManager.getApplicationContext(), id)
}

/**
 * Distinct JVM names stop these extensions clashing with the same-named static
 * getString(int)-style functions in ResourceKt.
 */
@JvmName("getStringOf")
fun @receiver:StringRes Int.getString(): String = getString(this)

@JvmName("getColorOf")
fun @receiver:ColorRes Int.getColor(): Int = getColor(this)

@JvmName("getDrawableOf")
fun @receiver:DrawableRes Int.getDrawable(): Drawable? = getDrawable(this)
