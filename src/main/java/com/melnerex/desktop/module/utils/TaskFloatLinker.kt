/*
 * Overlays a floating button, with an optional text bubble that slides out beside it, on the
 * activity's content view. The overlay shows only while a bound list fragment is visible, passes a
 * filter and is an instance of a configured class. The companion keeps at most one cached linker
 * per activity and can switch the whole feature off, which detaches every cached overlay. Building
 * the views, attaching them and registering for layout callbacks all happen once, in init. After
 * that, bind() supplies the fragment and hooks into its list's scrolling, and each global layout
 * pass recomputes whether the overlay should show.
 */
package com.melnerex.desktop.module.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.melnerex.apiclient.apis.news.enums.NewsCategoryType
import com.melnerex.desktop.R
import com.melnerex.desktop.module.channel.common.list.IListFragment
import com.melnerex.universal.extentions.dp2px
import com.melnerex.universal.extentions.getColor
import com.melnerex.universal.extentions.getDrawable
import com.melnerex.universal.extentions.runOnUiThread
import java.lang.ref.WeakReference
import java.util.WeakHashMap

class TaskFloatLinker(private val activity: FragmentActivity) : RecyclerView.OnScrollListener(),
    ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Keys are weak and values are WeakReferences, so the map holds neither an activity nor its
     * linker alive; a lookup can miss once the linker has been collected.
     */
    companion object {
        private var enabled = true
        private val instanceMap by lazy { WeakHashMap<FragmentActivity, WeakReference<TaskFloatLinker>>() }

        /**
         * Turning the feature off detaches every cached overlay and empties the cache. Turning it
         * back on does not restore them; later obtain calls build new linkers.
         */
        fun setEnabled(value: Boolean) {
            enabled = value
            if (!enabled) {
                instanceMap.forEach { (_, linker) -> linker.get()?.removeFromContent() }
                instanceMap.clear()
            }
        }

        /**
         * Reuses the cached linker for this activity while it is still referenced. A linker
         * created while disabled is not cached, and its init skipped setup, so its lateinit views
         * stay unset and its methods return early.
         */
        fun obtain(activity: FragmentActivity): TaskFloatLinker {
            var linker = instanceMap[activity]?.get()
            if (linker == null) {
                linker = TaskFloatLinker(activity)
                if (enabled) {
                    instanceMap[activity] = WeakReference(linker)
                }
            }
            return linker
        }
    }

    // true while the text bubble is slid out next to the button
    private var hidden = false
    /**
     * Set only by attachToContent; removeFromContent detaches nothing unless it is true.
     */
    private var attached = false
    /**
     * Records that updateVisibility asked for the overlay, even if show() stopped early because
     * buttonText was empty. This lets updateButton bring the overlay back once button text exists.
     */
    private var shown = false

    /**
     * Sizes are in dp or sp and are converted to pixels with dp2px when the views are built.
     */
    private val bottomMarginDp = 120F
    private val rightMarginDp = 10F
    private val animationDuration = 300L
    private val buttonWidthDp = 50F
    private val buttonHeightDp = 58F
    private val textPaddingDp = 11F
    private val itemHeightDp = 33F
    private val textSizeSp = 13F

    private lateinit var parentLayout: LinearLayout // 外容器
    private lateinit var animateParent: LinearLayout // 动画用容器
    private lateinit var containerParent: LinearLayout // 动画用容器
    private lateinit var textView: AppCompatTextView // 文字
    private lateinit var cornerImage: ImageView // 文字右侧图标
    private lateinit var button: AppCompatButton // 按钮

    private var onShow: () -> Unit = {}

    private var onClick: () -> Unit = {}

    private var text: CharSequence = ""

    private var buttonText: CharSequence = ""

    private lateinit var contentView: ViewGroup

    /**
     * Views exist only if the feature was enabled at construction time.
     */
    init {
        if (enabled) {
            setup()
        }
    }

    /**
     * The default filter accepts every fragment. It is consulted only after the fragment is known
     * to be visible and to have a recycler.
     */
    private var filter: (TaskFloatLinker, IListFragment) -> Boolean = { _, _ -> true }
    fun setFilter(filter: (TaskFloatLinker, IListFragment) -> Boolean) {
        if (!enabled) return
        this.filter = filter
    }

    private fun setup() {
        if (!enabled) return
        // The overlay's layout params are FrameLayout params with bottom|end gravity, built to sit
        // inside this content container.
        contentView = activity.findViewById(android.R.id.content)
        buildParent()
        if (!attached) attachToContent()
        // From here on, every layout pass of the content view re-runs updateVisibility.
        contentView.viewTreeObserver.addOnGlobalLayoutListener(this)

        // Posted so it runs after the attach. It parks the bubble off to the right, resets hidden,
        // and keeps the overlay GONE until show() is called.
        parentLayout.post {
            hideInstantly()

            parentLayout.visibility = View.GONE
        }
    }

    private fun attachToContent() {
        if (!enabled) return
        contentView.addView(parentLayout)
        attached = true
    }

    private fun hide() {
        if (!enabled) return
        shown = false
        parentLayout.visibility = View.GONE
    }

    /**
     * If buttonText is empty, only shown is set and the overlay stays GONE.
     */
    private fun show() {
        if (!enabled) return
        shown = true
        if (buttonText.isEmpty()) {
            return
        }
        parentLayout.visibility = View.VISIBLE
        // measure(0, 0) uses unspecified specs, so measuredWidth is the bubble's natural width.
        // For example, a 90px bubble gets translationX 90 and sits fully off to the right, ready
        // for animateShow to slide it in.
        if (!hidden && text.isNotEmpty()) {
            animateParent.measure(0, 0)
            animateParent.translationX = animateParent.measuredWidth.toFloat()
        }
    }

    /**
     * Views are created child-first, and parentLayout is assigned before its children are built
     * because updateButton touches it.
     */
    private fun buildParent() {
        if (!enabled) return
        parentLayout = LinearLayout(activity).apply {
            gravity = Gravity.END or Gravity.CENTER_VERTICAL
            orientation = LinearLayout.HORIZONTAL
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.BOTTOM or Gravity.END
                bottomMargin = bottomMarginDp.dp2px()
                rightMargin = rightMarginDp.dp2px()
            }
        }
        // Order matters: the container is added before the button, so in the horizontal,
        // end-aligned row the bubble sits to the left of the button.
        buildContainer()
        buildButton()
        parentLayout.addView(containerParent)
        parentLayout.addView(button)
    }

    private fun buildButton() {
        if (!enabled) return
        button = AppCompatButton(activity)
        button.apply {
            gravity = Gravity.CENTER
            // This runs during construction with an empty buttonText, so the queued update sets
            // the overlay to GONE.
            updateButton()
            background = R.drawable.icon_task_float_button.getDrawable()
            // onClick always fires. The bubble toggles only when there is text: it slides out if
            // not currently out and slides back if it is.
            setOnClickListener {
                if (!enabled) return@setOnClickListener
                onClick()
                if (this@TaskFloatLinker.text.isEmpty()) return@setOnClickListener
                if (hidden) {
                    animateHide()
                    hidden = false
                } else {
                    animateShow()
                    hidden = true
                }
            }
            layoutParams = LinearLayout.LayoutParams(buttonWidthDp.dp2px(), buttonHeightDp.dp2px())

            setTextColor(R.color.white.getColor())
            textSize = textSizeSp
            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            setPadding(0, 0, 0, 4F.dp2px())
        }
    }

    private fun buildContainer() {
        if (!enabled) return
        containerParent = LinearLayout(activity).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.BOTTOM
                bottomMargin = 8F.dp2px()
                // The negative right margin pulls the bubble 10dp under the button's edge so the
                // two overlap.
                rightMargin = -10F.dp2px()
            }
        }
        buildAnimateLayout()
        containerParent.addView(animateParent)
    }

    private fun buildAnimateLayout() {
        if (!enabled) return
        animateParent = LinearLayout(activity).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        buildTextView()
        buildCorner()
        animateParent.addView(textView)
        animateParent.addView(cornerImage)
    }


    /**
     * Routed through runOnUiThread, so the text may be applied after this call returns.
     */
    private fun updateTextView() {
        if (!enabled) return
        runOnUiThread {
            textView.text = text
        }
    }

    /**
     * An empty buttonText hides the whole overlay whatever shown says. Non-empty text reopens the
     * overlay only if it is GONE and visibility logic wanted it shown.
     */
    private fun updateButton() {
        if (!enabled) return
        runOnUiThread {
            if (buttonText.isEmpty()) {
                parentLayout.visibility = View.GONE
                return@runOnUiThread
            }
            if (parentLayout.visibility == View.GONE && shown) {
                show()
            }
            button.text = buttonText
        }
    }

    private fun buildCorner() {
        if (!enabled) return
        cornerImage = AppCompatImageView(activity).apply {
            setImageDrawable(R.drawable.shape_task_float_corner.getDrawable())
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                itemHeightDp.dp2px()
            )
        }
    }

    private fun buildTextView() {
        if (!enabled) return
        textView = AppCompatTextView(activity)
        textView.apply {
            updateTextView()

            background = R.drawable.shape_task_float_text.getDrawable()
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                itemHeightDp.dp2px()
            )
            setPadding(textPaddingDp.dp2px(), 0, textPaddingDp.dp2px(), 0)
            gravity = Gravity.CENTER
            maxLines = 1
            setTextColor(R.color.white.getColor())
            textSize = textSizeSp
        }
    }

    private var fragment: IListFragment? = null
    private var fragmentClass: Class<*>? = null
    /**
     * updateVisibility shows the overlay only when the bound fragment is an instance of this
     * class. With none set, it always hides.
     */
    fun <T : IListFragment> setFragmentClass(clazz: Class<T>) {
        if (!enabled) return
        fragmentClass = clazz
    }

    private var lastCategory: NewsCategoryType? = null
    private var currentCategory: NewsCategoryType? = null
    /**
     * Returns early while disabled. Visibility is recomputed right away only when the category
     * differs from the previous bind; otherwise the next layout pass recomputes it.
     */
    fun bind(
        type: NewsCategoryType,
        fragment: IListFragment
    ) {
        if (!enabled) return
        val diffCategory = lastCategory != type
        lastCategory = type
        if (currentCategory != type) {
            currentCategory = type
        }
        this.fragment = fragment
        attachScrollListener()
        if (diffCategory) {
            updateVisibility()
        }
    }

    /**
     * Removing before adding keeps a repeated bind on the same list from registering twice. Any
     * exception from reading recycler is swallowed.
     */
    private fun attachScrollListener() {
        fragment.apply {
            if (!enabled || this == null) return
            runCatching {
                this.recycler?.run {
                    removeOnScrollListener(this@TaskFloatLinker)
                    addOnScrollListener(this@TaskFloatLinker)
                }
            }
        }
    }

    /**
     * Snaps the bubble offscreen with no animation and clears hidden, so the next click slides it
     * in again.
     */
    private fun hideInstantly() {
        if (!enabled) return
        animateParent.run {
            measure(0, 0)
            translationX = measuredWidth.toFloat()
            visibility = View.GONE
            hidden = false
        }
    }

    /**
     * Animates from the current offset to 0 and alpha 1 over animationDuration, making the bubble
     * visible as the animation starts.
     */
    private fun animateShow() {
        if (!enabled) return
        animateParent.run {
            measure(0, 0)
            animate()
                .translationX(0f)
                .alpha(1f)
                .setDuration(animationDuration)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator?) {
                        visibility = View.VISIBLE
                    }
                })
                .start()
        }
    }

    /**
     * Slides by the bubble's measured width and fades to 0, setting GONE only when the animation
     * ends; no duration is set here.
     */
    private fun animateHide() {
        if (!enabled) return
        animateParent.run {
            measure(0, 0)
            animate()
                .translationX(measuredWidth.toFloat())
                .alpha(0f)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator?) {
                        visibility = View.GONE
                    }
                })
                .start()
        }
    }

    /**
     * Looks up the content view again rather than using the lateinit field, and works without
     * checking enabled, so setEnabled(false) can still detach.
     */
    private fun removeFromContent() {
        if (attached) {
            val contentView = activity.findViewById<ViewGroup>(android.R.id.content)
            contentView.removeView(parentLayout)
        }
    }

    /**
     * Any non-idle state calls hideInstantly when textView is visible, dims the button to half
     * alpha and makes it unclickable. Idle restores full alpha and clicks.
     */
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (!enabled) return
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            button.alpha = 1f
            button.isClickable = true
        } else {
            if (textView.visibility == View.VISIBLE) {
                hideInstantly()
            }
            button.alpha = 0.5f
            button.isClickable = false
        }
    }

    override fun onGlobalLayout() {
        if (!enabled) return
        updateVisibility()
    }

    /**
     * The overlay shows only if all hold: fragment and class are set, the fragment reports
     * isSupportVisible, its recycler is readable and non-null, the filter accepts it, and it is an
     * instance of fragmentClass.
     */
    private fun updateVisibility() {
        if (!enabled) {
            return
        }
        val fragment = fragment
        val fragmentClass = fragmentClass
        if (fragmentClass == null || fragment == null) {
            hide()
            return
        }
        // A recycler access that throws is treated the same as a null recycler, which means
        // hidden.
        val recyclerView = kotlin.runCatching { fragment.recycler }.getOrNull()
        val isFragmentVisible = fragment.isSupportVisible && recyclerView != null
        // Short-circuits, so the filter never runs for a fragment that is not visible.
        val isFilterMatched = isFragmentVisible && filter(this@TaskFloatLinker, fragment)
        val isInstance = fragmentClass.isInstance(fragment)

        if (isFragmentVisible && isFilterMatched && isInstance) {
            show()
        } else {
            hide()
        }
    }
}
