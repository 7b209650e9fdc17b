package com.wj.ktutils

import android.app.Activity
import android.app.Fragment
import android.content.Context
import android.view.View

/**
 * Create an [AnkoContext] for the current [Context].
 *
 * @param setContentView whether to set the content view
 * @param init the init function
 */
inline fun Context.UI(setContentView: Boolean, init: AnkoContext<Context>.() -> Unit): AnkoContext<Context> {
    // The receiver is both Android context and owner; setContentView decides whether the result
    // becomes its content.
    val dsl = AnkoContextImpl(this, this, setContentView)
    dsl.init()
    return dsl
}

/**
 * Create an [AnkoContext] for the current [Context].
 *
 * @param init the init function
 */
inline fun Context.UI(init: AnkoContext<Context>.() -> Unit): AnkoContext<Context> {
    val dsl = AnkoContextImpl(this, this, false)
    dsl.init()
    return dsl
}

/**
 * Create an [AnkoContext] for the current [Fragment].
 *
 * @param init the init function
 */
inline fun Fragment.UI(init: AnkoContext<Fragment>.() -> Unit): AnkoContext<Fragment> {
    // Call only while attached; the fragment's activity supplies the Android context.
    val dsl = AnkoContextImpl(activity, this, false)
    dsl.init()
    return dsl
}

/**
 * Set the content view to a UI element defined with an [AnkoComponent].
 *
 * @receiver the component
 * @param activity the activity to use
 * @param T the activity type
 */
fun <T : Activity> AnkoComponent<in T>.setContentView(activity: T): View {
    // Passing true makes the built view the activity's content view.
    return createView(AnkoContextImpl(activity, activity, true))
}
