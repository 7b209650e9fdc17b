/*
 * Locates fragments that are currently visible to the user, starting from a view, a context or a
 * parent fragment, and optionally narrows them by class and by a predicate. Each entry point
 * builds a fresh list by walking a FragmentManager tree with findAllFragment, which keeps only
 * fragments that pass isSupportVisible. filterClass and the predicate then narrow that list. View
 * calls pass view.context on to the context calls, context calls start from the
 * supportFragmentManager of what ActivityFinder.findCompat returns, and fragment calls start from
 * the fragment's childFragmentManager. Single-result calls return the first match in traversal
 * order, while list calls return every match.
 */
package com.melnerex.universal.finder

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

object FragmentFinder {

    //<editor-fold desc="FindFromAnchor">
    @JvmStatic
    fun findFromAnchor(
        view: View?,
        clazz: Class<*> = Fragment::class.java,
        filter: Predicate<Fragment> = Predicate { true },
    ): Fragment? = view?.context?.let { findFromContext(it, clazz, filter) }

    /**
     * Returns an empty list rather than null when the view or its context is null.
     */
    @JvmStatic
    fun findAllFromAnchor(
        view: View?,
        clazz: Class<*> = Fragment::class.java,
        filter: Predicate<Fragment> = Predicate { true },
    ): List<Fragment> = view?.context?.let { findAllFromContext(it, clazz, filter) } ?: mutableListOf()

    /**
     * The class filter is T itself, so the as? cast yields null only when no fragment matched.
     */
    @JvmStatic
    inline fun <reified T : Fragment> findFromAnchor(view: View?, filter: Predicate<Fragment> = Predicate { true })
            : T? = findFromAnchor(view, T::class.java, filter) as? T

    /**
     * Every element has already passed clazz.isInstance for the reified T, so the cast inside map
     * cannot fail.
     */
    @JvmStatic
    inline fun <reified T : Fragment> findAllFromAnchor(view: View?, filter: Predicate<Fragment> = Predicate { true })
            : List<T> = findAllFromAnchor(view, T::class.java, filter).map { it as T }
    //</editor-fold>

    //<editor-fold desc="FindFromContext">
    @JvmStatic
    fun findFromContext(
        context: Context?,
        clazz: Class<*> = Fragment::class.java,
        filter: Predicate<Fragment> = Predicate { true },
    ): Fragment? = ActivityFinder.findCompat(context)?.run {
        val allFragments: MutableList<Fragment> = mutableListOf()
        // The list is rebuilt on each call, and nothing is cached between lookups.
        findAllFragment(supportFragmentManager, allFragments)
        // Picks the first match in traversal order: if top-level A and B are visible and A has a
        // visible child A1, the candidates come in the order [A, B, A1].
        allFragments.filterClass(clazz).firstOrNull { filter.test(it) }
    }

    @JvmStatic
    fun findAllFromContext(
        context: Context?,
        clazz: Class<*> = Fragment::class.java,
        filter: Predicate<Fragment> = Predicate { true },
    ): List<Fragment> = ActivityFinder.findCompat(context)?.run {
        val allFragments: MutableList<Fragment> = mutableListOf()
        findAllFragment(supportFragmentManager, allFragments)
        // Returns an empty list, not null, when findCompat yields null.
        allFragments.filterClass(clazz).filter { filter.test(it) }
    } ?: mutableListOf()

    @JvmStatic
    inline fun <reified T : Fragment> findFromContext(context: Context?, filter: Predicate<Fragment> = Predicate { true })
            : T? = findFromContext(context, T::class.java, filter) as? T

    @JvmStatic
    inline fun <reified T : Fragment> findAllFromContext(context: Context?, filter: Predicate<Fragment> = Predicate { true })
            : List<T> = findAllFromContext(context, T::class.java, filter).map { it as T }
    //</editor-fold>

    //<editor-fold desc="FindFromFragment">
    @JvmStatic
    fun findFromFragment(
        fragment: Fragment?,
        clazz: Class<*> = Fragment::class.java,
        filter: Predicate<Fragment> = Predicate { true },
    ): Fragment? = findFromFragmentInternal(fragment, clazz, filter)

    @JvmStatic
    fun findAllFromFragment(
        fragment: Fragment?,
        clazz: Class<*> = Fragment::class.java,
        filter: Predicate<Fragment> = Predicate { true },
    ): List<Fragment> = findAllFromFragmentInternal(fragment, clazz, filter)

    @JvmStatic
    inline fun <reified T : Fragment> findFromFragment(fragment: Fragment?, filter: Predicate<Fragment> = Predicate { true })
            : T? = findFromFragment(fragment, T::class.java, filter) as? T

    @JvmStatic
    inline fun <reified T : Fragment> findAllFromFragment(fragment: Fragment?, filter: Predicate<Fragment> = Predicate { true })
            : List<T> = findAllFromFragment(fragment, T::class.java, filter).map { it as T }
    //</editor-fold>

    //<editor-fold desc="FindInternalFun">
    @JvmStatic
    private fun findFromFragmentInternal(
        fragment: Fragment?,
        clazz: Class<*>,
        filter: Predicate<Fragment> = Predicate { true },
    ): Fragment? {
        // Returns null, since fragment is null here.
        if (fragment == null) return fragment
        val allFragments: MutableList<Fragment> = mutableListOf()
        // Only descendants are searched, so the passed fragment is never part of the result. If
        // that fragment is not visible, its children fail the parent check in isSupportVisible,
        // and the result is empty.
        findAllFragment(fragment.childFragmentManager, allFragments)
        return allFragments.filterClass(clazz).firstOrNull { filter.test(it) }
    }

    @JvmStatic
    private fun findAllFromFragmentInternal(
        fragment: Fragment?,
        clazz: Class<*>,
        filter: Predicate<Fragment> = Predicate { true },
    ): List<Fragment> {
        if (fragment == null) return mutableListOf()
        val allFragments: MutableList<Fragment> = mutableListOf()
        findAllFragment(fragment.childFragmentManager, allFragments)
        return allFragments.filterClass(clazz).filter { filter.test(it) }
    }
    //</editor-fold>

    //<editor-fold desc="SameBehaviorWithViewpager">
    /**
     * 判断Fragment是否对用户可见：已resumed、未隐藏、userVisibleHint为true，且父Fragment同样可见
     */
    @JvmStatic
    private fun isSupportVisible(fragment: Fragment): Boolean {
        val parentFragment = fragment.parentFragment
        // With a parent, the fragment's own checks are combined with a recursive check of the
        // parent, which climbs to the top level. A top-level fragment only has to be resumed at
        // this step. Combined with the return line, the fragment and every ancestor must be
        // resumed, not hidden, and have userVisibleHint set to true.
        val parentUserVisibleHint =
            if (parentFragment != null)
                fragment.isResumed && !fragment.isHidden && fragment.userVisibleHint && isSupportVisible(parentFragment)
            else fragment.isResumed
        return parentUserVisibleHint && !fragment.isHidden && fragment.userVisibleHint
    }
    //</editor-fold>

    //<editor-fold desc="Recursive">
    /**
     * 递归获取所有可见Fragment
     */
    @JvmStatic
    private fun findAllFragment(
        fragmentManager: FragmentManager,
        list: MutableList<Fragment>,
    ) {
        // Invisible fragments are dropped before the recursion, so the walk never descends into
        // their subtrees.
        val visibleFragments = fragmentManager.fragments.filter { isSupportVisible(it) }
        visibleFragments.forEach { list.add(it) }
        // The whole current level is appended before any child level is walked, and this fixes the
        // order that firstOrNull sees.
        visibleFragments.forEach { findAllFragment(it.childFragmentManager, list) }
    }
    //</editor-fold>

    //<editor-fold desc="CheckClass">
    @JvmStatic
    private fun List<Fragment>.filterClass(clazz: Class<*>): List<Fragment> = filter { clazz.isInstance(it) }
    //</editor-fold>
}
