/*
 * Builds pager fragments lazily from data through creator and caches each one by position, so
 * getItem and getFragment return the same instance until that page is destroyed. POSITION_NONE
 * makes the pager rebuild every page on notifyDataSetChanged.
 */
package com.melnerex.universal.viewpager

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

class FragmentAdapter<T>(fm: FragmentManager, val creator: (t: T, pos: Int) -> Fragment) :
    CreatorFragmentAdapter<T>(fm, creator) {
    /**
     * Must be set before any page is requested, since getItem and getPageTitle use it with !!;
     * while it is null, getCount returns 0.
     */
    var data: List<T>? = null
    var pageTitle: ((t: T, pos: Int) -> CharSequence?)? = null
    var enableDestroy = true
    private val fragments = mutableMapOf<Int, Fragment>()

    override fun getItem(position: Int): Fragment = fragments[position] ?: creator(
        data!![position],
        position
    ).apply { fragments[position] = this }

    override fun getFragment(position: Int): Fragment? = fragments[position]

    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }

    override fun getCount(): Int = data?.size ?: 0

    override fun getPageTitle(position: Int): CharSequence? =
        pageTitle?.let { it(data!![position], position) }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // With enableDestroy false, pages leaving the pager stay alive and stay in the cache.
        if (enableDestroy) {
            super.destroyItem(container, position, `object`)
            fragments.remove(position)
        }
    }
}
