package com.wj.ktutils

import android.view.View

/**
 * An interface that you can use to define Anko layouts inside your classes.
 */
interface AnkoComponent<T> {
    /**
     * Builds and returns the root view; ui supplies ctx and owner.
     */
    fun createView(ui: AnkoContext<T>): View
}
