/*
 * Finds the Activity behind a View or Context by unwrapping context wrappers. Every lookup passes
 * through find(Context), and the compat variants just narrow that result to AppCompatActivity.
 */
package com.melnerex.universal.finder

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.TintContextWrapper

object ActivityFinder {

    @JvmStatic
    fun find(view: View?): Activity? {
        val context = view?.context
        return find(context)
    }

    @JvmStatic
    fun find(context: Context?): Activity? {
        return scanForActivity(context)
    }

    @JvmStatic
    fun findCompat(view: View?): AppCompatActivity? {
        // Returns null both when no Activity is found and when it is not an AppCompatActivity.
        return find(view) as? AppCompatActivity
    }

    @JvmStatic
    fun findCompat(context: Context?): AppCompatActivity? {
        return find(context) as? AppCompatActivity
    }

    // Unwraps context wrappers until an Activity is reached
    @JvmStatic
    private fun scanForActivity(context: Context?): Activity? {
        // Each wrapper branch recurses on baseContext, and a null context or any other context
        // ends at null.
        if (context is Activity) return context
        else if (context is TintContextWrapper) return scanForActivity(context.baseContext)
        else if (context is ContextWrapper) return scanForActivity(context.baseContext)
        return null
    }

}
