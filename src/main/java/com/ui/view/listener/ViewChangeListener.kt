/*
 * Callback that binds a view to the data at the given position.
 */
package com.ui.view.listener

import android.view.View

interface ViewChangeListener {
    fun bindView(view: View, position: Int)
}
