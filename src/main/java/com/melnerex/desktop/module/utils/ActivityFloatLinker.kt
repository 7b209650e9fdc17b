/*
 * Shows a floating image button over an activity's content area while the bound list fragment is
 * visible, has a recycler, passes the filter and is an instance of the set class. Construction
 * adds a horizontal LinearLayout holding the button to android.R.id.content and listens for global
 * layout to recheck visibility. Callers set the fragment class, then call bindFragment; scrolling
 * dims and disables the button until idle. A shared enabled flag gates nearly every step.
 */
package com.melnerex.desktop.module.utils

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.recyclerview.widget.RecyclerView
import com.melnerex.apiclient.apis.news.enums.NewsCategoryType
import com.melnerex.desktop.module.channel.common.list.IListFragment
import com.melnerex.universal.extentions.dp2px
import java.util.WeakHashMap

/**
 * 在 Activity 内容区上显示的悬浮按钮，随绑定列表页的可见和滚动状态显示或隐藏
 */
class ActivityFloatLinker(private val activity: FragmentActivity) : RecyclerView.OnScrollListener(), ViewTreeObserver.OnGlobalLayoutListener {
    companion object {

        /**
         * Each entry is removed when its activity is destroyed, so the activity and its linker can be collected.
         */
        private val linkerMap by lazy { WeakHashMap<FragmentActivity, ActivityFloatLinker>() }
        /**
         * Shared by all linkers and read on every call, so toggling it changes the behaviour of
         * existing instances as well.
         */
        private var enabled:Boolean=true

        /**
         * While disabled, each call returns a fresh linker that is neither cached nor attached.
         * Its views stay unset, and its methods return early through the enabled check.
         */
        fun obtain(activity: FragmentActivity) = linkerMap[activity] ?: ActivityFloatLinker(activity).also {
            val isEnable=enabled;
            if (isEnable) {
                linkerMap[activity] = it
                activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                    if (event == Lifecycle.Event.ON_DESTROY) linkerMap.remove(activity)
                })
            }
        }

        /**
         * Disabling removes each cached overlay from its content view and empties the cache. Later
         * callbacks on those linkers return early because they check the flag.
         */
        fun setEnabled(enabled: Boolean) {
            Companion.enabled = enabled
            if (!enabled) {
                linkerMap.forEach {
                    it.value.detachFromActivity()
                }
                linkerMap.clear()
            }
        }


    }

    private lateinit var floatButton: AppCompatImageView
    private lateinit var parentLayout: LinearLayout
    private lateinit var contentView: ViewGroup

    private var attached = false
    private var visible = false
    private val bottomMarginDp = 120f
    private val rightMarginDp = 10f

    private val buttonWidthDp = 50f

    private val buttonHeightDp = 58f

    /**
     * Starts as a no-op and is invoked from the button's click listener only while enabled.
     */
    private var onClickCallback: () -> Unit = { }

    /**
     * The default accepts every fragment; it is only one of the four conditions checked in
     * updateVisibility.
     */
    private var filter:(ActivityFloatLinker,IListFragment) -> Boolean = { _,_->true }

    fun setFilter(filter:(ActivityFloatLinker,IListFragment) -> Boolean)=if (!enabled) Unit else run {
        this.filter = filter
    }

    init {
        if (enabled){
            attachToActivity()
        }
    }

    /**
     * The content view must be resolved before addParentToContent uses it, and the attached guard
     * keeps the layout from being added twice.
     */
    private fun attachToActivity()=if (enabled) run {
        contentView = activity.findViewById<ViewGroup>(android.R.id.content)
        initParentLayout()
        apply {
            if (!attached) addParentToContent()
        }
        // 监听窗口位置和大小改变
        contentView.viewTreeObserver.addOnGlobalLayoutListener(this)
        // The layout is added visible and then hidden on a posted message, so it starts hidden
        // until updateVisibility shows it.
        parentLayout.post {
            parentLayout.visibility = View.GONE
        }
    } else Unit

    private fun addParentToContent()=if (enabled) run {
        contentView.addView(parentLayout)
        attached = true
    } else Unit

    private fun hideButton()=if (enabled) run {
        visible = false
        parentLayout.visibility = View.GONE
    } else Unit

    private fun showButton()=if (enabled) run {
        visible = true
        parentLayout.visibility = View.VISIBLE
    } else Unit

    private fun initParentLayout()=if (enabled) run {
        parentLayout = LinearLayout(activity)
        parentLayout.orientation = LinearLayout.HORIZONTAL
        parentLayout.gravity = Gravity.END or Gravity.CENTER_VERTICAL
        // Full width and wrapped height, pinned bottom-right. With 120dp and 10dp converted by
        // dp2px, the button sits 120dp above the bottom edge and 10dp from the right, aligned to
        // the end by the row's gravity.
        parentLayout.layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.BOTTOM or Gravity.END
            bottomMargin = dp2px(bottomMarginDp)
            rightMargin = dp2px(rightMarginDp)
        }
        // initButton assigns the lateinit floatButton, so it must run before addView.
        initButton()
        parentLayout.addView(floatButton)
    } else Unit



    private fun initButton() = if (enabled) run {
        floatButton = AppCompatImageView(activity)
        floatButton.setOnClickListener {
            if (enabled)
                onClickCallback()
        }
        floatButton.layoutParams = LinearLayout.LayoutParams(
                dp2px(buttonWidthDp),
                dp2px(buttonHeightDp)
        )
    } else Unit

    /**
     * While this is null, updateVisibility always hides the button.
     */
    private var fragmentClass: Class<*>? = null

    private var newsCategory: NewsCategoryType? = null

    private var previousCategory: Any? = null


    private var fragment: IListFragment? = null

    fun <T : IListFragment> setFragmentClass(clazz:Class<T>) = if (enabled) run {
        this.fragmentClass = clazz
    } else Unit

    /**
     * The scroll listener is registered on every call, but visibility is recomputed only when the
     * category changes. For example, bind(A, f1) then bind(A, f2) swaps to f2 without an immediate
     * update and leaves it to the next global layout.
     */
    fun bindFragment(type: NewsCategoryType, fragment: IListFragment) = if (enabled) run {
        val sameCategory = previousCategory == type
        previousCategory = type
            if (newsCategory != type) {
                newsCategory = type
            }
            this@ActivityFloatLinker.fragment = fragment
            registerScrollListener()
            if (!sameCategory) updateVisibility()
    } else Unit

    private fun registerScrollListener() = if (enabled) run {
        if (fragment == null) return@run
        runCatching {
            fragment?.recycler?.run {
                // Removing first keeps the same listener from being registered twice on one
                // recycler. Any exception from reading recycler is swallowed by runCatching.
                removeOnScrollListener(this@ActivityFloatLinker)
                addOnScrollListener(this@ActivityFloatLinker)
            }

        }
        Unit
    } else Unit

    /**
     * Only an attached layout is removed; the content view is looked up again rather than taken
     * from the stored field.
     */
    private fun detachFromActivity() {
        if (attached) {
            val frame = activity.findViewById<ViewGroup>(android.R.id.content)
            frame.removeView(parentLayout)
        }
    }


    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int)=if (enabled) run {
        // Dragging and settling both count as non-idle, dimming the button to half alpha and
        // blocking clicks until scrolling stops.
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            floatButton.alpha = 0.5f
            floatButton.isClickable = false
        } else {
            floatButton.alpha = 1f
            floatButton.isClickable = true
        }
    } else Unit

    /**
     * Fires on every layout pass of the content tree, so the button follows fragment switches and
     * resizes.
     */
    override fun onGlobalLayout()=if (enabled) run {
        updateVisibility()
    } else Unit

    private fun updateVisibility() =if (enabled) run {
        val currentFragment = fragment
        val clazz = fragmentClass
        // For example, a visible fragment with a recycler that passes the filter but is not an
        // instance of clazz still hides the button.
        if (clazz != null && currentFragment != null) {
            // A recycler getter that throws is treated as null, which hides the button.
            val recycler = runCatching {
                currentFragment.recycler
            }.getOrNull()
            if (currentFragment.isSupportVisible && recycler != null
                    && filter(this@ActivityFloatLinker, currentFragment) && clazz.isInstance(currentFragment)) {
                showButton()
            } else {
                hideButton()
            }
            return@run
        }
        hideButton()
        Unit
    } else Unit

}
