/*
 * A TabLayout.OnTabSelectedListener that ignores every select, unselect and reselect event, for
 * callers needing a listener without behavior.
 */
package com.melnerex.desktop.mvp.view.activity

import com.google.android.material.tabs.TabLayout

class NoOpTabSelectedListener : TabLayout.OnTabSelectedListener {
    override fun onTabReselected(tab: TabLayout.Tab?) = Unit

    override fun onTabUnselected(tab: TabLayout.Tab?) = Unit

    override fun onTabSelected(tab: TabLayout.Tab?) = Unit
}
