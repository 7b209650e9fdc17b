/*
 * Builds a view tree against a context and an owner and records its root. AnkoContextImpl keeps
 * one root view and can hand it to the Activity it finds by unwrapping ctx. ReusableAnkoContext
 * drops the one-view rule, and DelegatingAnkoContext passes every view to an existing ViewGroup
 * instead of keeping one.
 */
package com.wj.ktutils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.view.ViewGroup

/**
 * Holds the single root view added to it; with setContentView it also becomes the content view
 * of the Activity behind ctx.
 */
open class AnkoContextImpl<T>(
    override val ctx: Context,
    override val owner: T,
    private val setContentView: Boolean
) : AnkoContext<T> {
    private var myView: View? = null

    /**
     * Reading view before any addView throws rather than returning null.
     */
    override val view: View
        get() = myView ?: throw IllegalStateException("View was not set previously")

    /**
     * A null view is ignored and params is never used here; only the root reference and, when
     * asked, the content view are set.
     */
    override fun addView(view: View?, params: ViewGroup.LayoutParams?) {
        if (view == null) return
        if (myView != null) {
            // By default this throws and leaves the first view in place; an override that returns
            // lets the new view replace it on the next line.
            alreadyHasView()
        }
        myView = view
        if (setContentView) {
            doAddView(ctx, view)
        }
    }

    /**
     * Unwraps one layer per call, so a ContextThemeWrapper around an Activity reaches the Activity
     * on the second call; a chain that ends without an Activity throws.
     */
    private fun doAddView(context: Context, view: View) {
        when (context) {
            is Activity -> context.setContentView(view)
            is ContextWrapper -> doAddView(context.baseContext, view)
            else -> throw IllegalStateException("Context is not an Activity, can't set content view")
        }
    }

    protected open fun alreadyHasView(): Unit = throw IllegalStateException("View is already set: $myView")
}

/**
 * Lets a new root view replace the previous one, so one context can build views again.
 */
internal class ReusableAnkoContext<T>(
    ctx: Context,
    owner: T,
    setContentView: Boolean
) : AnkoContextImpl<T>(ctx, owner, setContentView) {
    override fun alreadyHasView() {}
}

/**
 * Adds every view straight to the owner ViewGroup.
 */
internal class DelegatingAnkoContext<T : ViewGroup>(override val owner: T) : AnkoContext<T> {
    override val ctx: Context = owner.context
    override val view: View = owner

    override fun addView(view: View?, params: ViewGroup.LayoutParams?) {
        if (view == null) return
        // With no params the ViewGroup's default layout params are used.
        if (params == null) {
            owner.addView(view)
        } else {
            owner.addView(view, params)
        }
    }
}
