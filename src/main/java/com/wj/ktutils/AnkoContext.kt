package com.wj.ktutils

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager

/**
 * The DSL marker keeps nested builders from implicitly calling an outer AnkoContext's members.
 */
@AnkoContextDslMarker
interface AnkoContext<out T> : ViewManager {
    /**
     * Return the context.
     */
    val ctx: Context

    /**
     * Return the owner.
     */
    val owner: T

    /**
     * Return the view.
     */
    val view: View

    /**
     * Only adding views is supported; removing one always throws UnsupportedOperationException.
     */
    override fun removeView(view: View) {
        throw UnsupportedOperationException()
    }

    /**
     * Layout params cannot be changed through this context either; this always throws.
     */
    override fun updateViewLayout(view: View, params: ViewGroup.LayoutParams) {
        throw UnsupportedOperationException()
    }

    companion object {

        /**
         * Create a simple AnkoContext.
         *
         * @param ctx the Android context
         * @param setContentView whether to set the content view of the owner
         * @return the created context
         */
        fun create(ctx: Context, setContentView: Boolean = false): AnkoContext<Context> =
                AnkoContextImpl(ctx, ctx, setContentView)

        /**
         * Same arguments as create, but builds a ReusableAnkoContext; ctx also serves as owner.
         */
        fun createReusable(ctx: Context, setContentView: Boolean = false): AnkoContext<Context> =
                ReusableAnkoContext(ctx, ctx, setContentView)

        /**
         * Create a simple AnkoContext with a given owner.
         *
         * @param ctx the Android context
         * @param owner the owner
         * @param setContentView whether to set the content view of the owner
         * @return the created context
         */
        fun <T> create(ctx: Context, owner: T, setContentView: Boolean = false): AnkoContext<T> =
                AnkoContextImpl(ctx, owner, setContentView)

        /**
         * Owner-taking counterpart of createReusable above.
         */
        fun <T> createReusable(ctx: Context, owner: T, setContentView: Boolean = false): AnkoContext<T> =
                ReusableAnkoContext(ctx, owner, setContentView)

        /**
         * Return an AnkoContext instance acting as a delegating wrapper around the [owner] ViewGroup.
         *
         * @param owner the ViewGroup to wrap
         */
        fun <T : ViewGroup> createDelegate(owner: T): AnkoContext<T> =
                DelegatingAnkoContext(owner)
    }
}
