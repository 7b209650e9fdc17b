/*
 * The search walks breadth-first from the content view, so a match nearer the top of the hierarchy
 * wins over a deeper one. It returns null when nothing matches or the content view is missing.
 */
package com.melnerex.universal.finder

import android.app.Activity
import android.view.View
import android.view.ViewGroup

/**
 * 在Activity的内容区(android.R.id.content)中按类型查找view，先广度后深度，返回第一个匹配的
 */
object ViewFinder {

    @JvmStatic
    fun <T : View> findFromActivity(activity: Activity, clazz: Class<T>, filter: Predicate<T>): T? {
        val queue = ArrayDeque<View>()
        activity.findViewById<View>(android.R.id.content)?.let { queue.add(it) }
        while (queue.isNotEmpty()) {
            val view = queue.removeFirst()
            // The filter runs only on views of the requested class; the first one it accepts is
            // returned.
            if (clazz.isInstance(view) && filter.test(clazz.cast(view)!!)) return clazz.cast(view)
            if (view is ViewGroup) for (i in 0 until view.childCount) queue.add(view.getChildAt(i))
        }
        return null
    }

    /**
     * This overload accepts any view of type T, so it returns the nearest view of that type.
     */
    inline fun <reified T : View> findFromActivity(activity: Activity): T? =
        findFromActivity(activity, T::class.java, Predicate { true })
}
