/*
 * Shows a floating back-to-top button over the activity's content view once an attached list
 * fragment's RecyclerView has scrolled past a set number of its own heights. A global layout
 * listener re-reads the fragment's current recycler on every layout pass, rebinds the scroll
 * listener to it, and hides the button while the fragment is not visible. The scroll listener
 * keeps a running offset from dy and forces it to 0 whenever the list cannot scroll up. Callers
 * obtain a per-activity instance through getInstance and then call attach. The companion's enabled
 * flag gates every path.
 */
package com.melnerex.desktop.module.utils

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.core.view.GravityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.functions.Predicate as j
import com.melnerex.desktop.R
import com.melnerex.desktop.module.channel.common.list.IListFragment
import com.melnerex.universal.extentions.dp2px
import com.melnerex.universal.extentions.getDrawable
import java.util.WeakHashMap

/**
 * The class is its own scroll listener, layout listener and lifecycle observer, so the same
 * instance is added to the recycler, the view tree and the activity lifecycle.
 */
class RecyclerButtonLinker(private val activity: FragmentActivity) :
    RecyclerView.OnScrollListener(), ViewTreeObserver.OnGlobalLayoutListener, DefaultLifecycleObserver {

    /**
     * Set by attach. Its recycler is re-read on each layout pass because the fragment may swap it.
     */
    private var listFragment: IListFragment? = null
    private var recyclerView: RecyclerView? = null
    private lateinit var button: View
    private lateinit var contentView: ViewGroup
    /**
     * Running vertical offset in pixels. The value -1 means unknown, and the next visibility
     * update then reads it from the recycler.
     */
    private var scrollOffset = 0
    private var scrollCallback: ((RecyclerView) -> Unit?)? = null
    /**
     * These dp sizes are converted with dp2px when the button is first built.
     */
    private val buttonSizeDp = 45f
    private val bottomMarginDp = 217f
    private val rightMarginDp = 17f
    /**
     * Guards the lateinit button. The button is only touched after this is true.
     */
    private var buttonAdded = false
    private var fragmentFilter: j<Fragment> = FragmentAcceptFilter
    private var stateCallback: TopReachedCallback = DefaultTopReachedCallback()
    /**
     * Multiplier of the recycler's measured height that the offset must reach before the button
     * shows.
     */
    private var triggerScreens = 4
    private var buttonIcon = R.drawable.icon_back_to_top

    /**
     * Listeners are registered only if enabled at construction. A linker built while disabled
     * never reacts to layout, scroll or destroy.
     */
    init {
        if (enabled) {
            registerLayoutListener()
            activity.lifecycle.addObserver(this)
        }
    }

    /**
     * Drops the fragment and recycler references and removes this activity's cache entry.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        listFragment = null
        recyclerView = null
        instances.remove(activity)
    }

    override fun onGlobalLayout() {
        if (!enabled) return

        // runCatching turns a throwing recycler getter into null. A null result keeps the
        // previously bound recyclerView.
        listFragment?.let { fragment ->
            runCatching { fragment.recycler }.getOrNull().apply {
                if (this != recyclerView) {
                    if (this != null) {
                        // Removing before adding keeps the listener from being registered twice on
                        // the same recycler.
                        removeOnScrollListener(this@RecyclerButtonLinker)
                        addOnScrollListener(this@RecyclerButtonLinker)
                        recyclerView = this
                    }
                }
            }

            // A hidden fragment always hides the button, whatever its scroll position.
            if (fragment.isSupportVisible) {
                updateButtonVisibility(recyclerView)
            } else {
                updateButtonVisibility(null)
            }

        } ?: updateButtonVisibility(null)
    }

    private fun updateButtonVisibility(view: RecyclerView?) {
        if (!enabled) return
        view?.let {
            // Only reached after attach has set -1.
            if (scrollOffset == -1) {
                scrollOffset = view.computeVerticalScrollOffset()
            }
            // Example: with a recycler 800 px tall and triggerScreens 4, the button shows once the
            // offset reaches 3200. An offset of 0 never shows it, even when the measured height is
            // 0.
            if (scrollOffset != 0 && scrollOffset >= triggerScreens * view.measuredHeight) {
                createButton()
                button.visibility = View.VISIBLE
            } else if (buttonAdded) {
                button.visibility = View.GONE
            }
        } ?: run {
            if (buttonAdded) {
                button.visibility = View.GONE
            }
        }
    }

    /**
     * Builds the button lazily, once. It starts as GONE, and the caller sets it visible.
     */
    private fun createButton() {
        if (!enabled) return
        if (!buttonAdded) {
            button = AppCompatButton(activity).apply {
                visibility = View.GONE
                background = getDrawable(buttonIcon)
                layoutParams = FrameLayout.LayoutParams(
                    dp2px(buttonSizeDp),
                    dp2px(buttonSizeDp)
                ).apply {
                    gravity = GravityCompat.END or Gravity.BOTTOM
                    rightMargin = dp2px(rightMarginDp)
                    bottomMargin = dp2px(bottomMarginDp)
                }
                setOnClickListener {
                    if (!enabled) return@setOnClickListener
                    recyclerView?.let {
                        // The default jump to position 0 runs when no callback is set or the
                        // callback returns null.
                        if (scrollCallback?.invoke(it) == null) {
                            if (smoothScroll) {
                                it.smoothScrollToPosition(0)
                            } else {
                                it.scrollToPosition(0)
                            }
                        }
                    }
                }
            }
            contentView.addView(button)
            buttonAdded = true
        }
    }

    /**
     * contentView must be assigned here before createButton or removeButton use it. Removing first
     * prevents duplicate layout listeners.
     */
    private fun registerLayoutListener() {
        if (!enabled) return
        contentView = activity.findViewById(android.R.id.content)
        contentView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        contentView.viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    /**
     * Binds the fragment and trigger and marks the offset unknown. It then runs a layout pass at
     * once, so the button matches the current scroll position without waiting for the next layout.
     */
    fun <T : IListFragment> attach(
        fragment: T,
        filter: j<T> = ListFragmentAcceptFilter(),
        triggerScreens: Int = 4
    ) {
        if (!enabled) return
        listFragment = fragment
        fragmentFilter = FilteredFragmentPredicate(filter, fragment)
        this@RecyclerButtonLinker.triggerScreens = triggerScreens
        // -1 makes the next update read the offset from the recycler itself
        scrollOffset = -1
        onGlobalLayout()
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (!enabled) return
        // When the list settles and can no longer scroll up, the offset is reset to 0, which
        // discards drift accumulated from summed dy values.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && recyclerView.adapter != null && !recyclerView.canScrollVertically(
                -1
            )
        ) {
            scrollOffset = 0
            stateCallback?.onAtTop()
        }
    }

    /**
     * Updates use the bound recyclerView field, not the parameter. Reaching the top again forces
     * the offset to 0 before visibility is recalculated.
     */
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (!enabled) return
        scrollOffset += dy
        this.recyclerView
            ?.run {
                if (!canScrollVertically(-1)) {
                    scrollOffset = 0
                }
                updateButtonVisibility(this)
            }
    }

    /**
     * Called only from setEnabled(false) for cached linkers.
     */
    private fun removeButton() {
        if (buttonAdded) {
            contentView.removeView(button)
        }
    }

    /**
     * Accept-all predicates, used as defaults.
     */
    private object FragmentAcceptFilter : j<Fragment> {
        override fun test(t: Fragment): Boolean {
            return true
        }
    }

    private class ListFragmentAcceptFilter<T : IListFragment> : j<T> {
        override fun test(t: T): Boolean {
            return true
        }
    }

    /**
     * Ignores the Fragment it is tested with and applies the filter to the attached target
     * instead.
     */
    private class FilteredFragmentPredicate<T : IListFragment>(
        private val filter: j<T>,
        private val target: T
    ) : j<Fragment> {
        override fun test(t: Fragment): Boolean {
            return filter.test(target)
        }
    }

    private class DefaultTopReachedCallback : TopReachedCallback

    /**
     * The no-op default lets the default implementation be an empty class.
     */
    interface TopReachedCallback {
        fun onAtTop() {}
    }

    companion object {
        private var enabled = true
        private var smoothScroll = true
        /**
         * Activities are weak keys, so the cache does not keep a destroyed activity alive.
         */
        private val instances = WeakHashMap<FragmentActivity, RecyclerButtonLinker>()
        fun getInstance(activity: FragmentActivity): RecyclerButtonLinker {
            // A linker is cached per activity only while enabled. A destroyed activity drops its
            // entry in onDestroy.
            return instances[activity] ?: RecyclerButtonLinker(activity).apply {
                if (enabled) {
                    instances[activity] = this
                }
            }
        }

        /**
         * Disabling removes the buttons of all cached linkers and empties the cache. getInstance
         * then returns uncached linkers that do nothing while disabled.
         */
        fun setEnabled(enabled: Boolean) {
            this.enabled = enabled
            if (!enabled) {
                instances.entries.forEach {
                    it.value.removeButton()
                }
                instances.clear()
            }
        }

        /**
         * Read on each button click, so a change applies to the next tap.
         */
        fun setSmoothScroll(smoothScroll: Boolean) {
            this.smoothScroll = smoothScroll
        }
    }

}
