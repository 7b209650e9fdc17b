/*
 * Resolves a LifecycleOwner. A view prefers its nearest enclosing Fragment and falls back to its
 * Activity. An Application or Service context uses the top Activity from ActivityStackManager, and
 * any other context is resolved to its AppCompatActivity.
 */
package com.melnerex.universal.finder

import android.app.Application
import android.app.Service
import android.content.Context
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.melnerex.universal.manager.ActivityStackManager

object LifecycleOwnerFinder {

    @JvmStatic
    fun find(view : View?): LifecycleOwner? {
        val fragment : LifecycleOwner? =  FragmentFinder.findFromAnchor(view, Fragment::class.java) as? Fragment
        if(fragment != null) {
            return fragment
        }
        return ActivityFinder.findCompat(view) as LifecycleOwner?
    }

    @JvmStatic
    fun find(context: Context?): LifecycleOwner? {
        if(context is Application || context is Service) {
            return ActivityStackManager.getTopActivity() as? AppCompatActivity
        }else{
            return ActivityStackManager.getAppCompatActivityContext(context) as LifecycleOwner?
        }
    }
}
