/*
 * Base pager adapter that keeps a function building a page fragment from an item and its position;
 * subclasses expose fragments already built through getFragment.
 */
package com.melnerex.universal.viewpager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

abstract class CreatorFragmentAdapter<T>(fragmentManager: FragmentManager, val fragmentCreator: (T, Int) -> Fragment) :
    FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_SET_USER_VISIBLE_HINT) {

    abstract fun getFragment(position: Int): Fragment?
}
