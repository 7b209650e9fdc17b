/*
 * Optional hooks for a detail view tied to a list; both flags read false, and attach and bind do
 * nothing unless overridden.
 */
package com.melnerex.desktop.module.channel.common.list.detail

import com.melnerex.desktop.module.channel.common.list.IListFragment

interface DetailControl {

    val isDetailVisible: Boolean
        get() = false

    val isDetailLoaded: Boolean
        get() = false

    fun onAttach() {

    }

    fun bindFragment(fragment: IListFragment) {

    }

    fun onDetach()

    fun onShow()

    fun onHide()
}
