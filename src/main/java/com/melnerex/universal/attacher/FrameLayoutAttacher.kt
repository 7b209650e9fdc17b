/*
 * Overlays one view on a FrameLayout found in a FragmentActivity and controls its adding,
 * visibility, clicks and removal. create registers the attacher as a lifecycle observer, looks up
 * the parent and gives it a layout transition. attach must run first, because show, hide, remove
 * and setOnClickListener return early or do nothing while no view is held. The view is held only
 * weakly, and onDestroy, whether run by the lifecycle or through destroy, removes it and drops the
 * view and activity references.
 */
package com.melnerex.universal.attacher

import android.animation.LayoutTransition
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.melnerex.universal.finder.ViewFinder
import java.lang.ref.WeakReference

/**
 * 帧布局高级容器. 支持view状态的管理 如removeView ,addView,hide,show等
 */
class FrameLayoutAttacher private constructor(activity: FragmentActivity) : DefaultLifecycleObserver {
    /**
     * Null when no FrameLayout is found, and then every add and remove on it is skipped.
     */
    private var parent: FrameLayout? = null

    /**
     * 整个父布局的引用管理
     */
    private var activity: FragmentActivity? = activity

    /**
     * 是否添加了
     */
    private var isAttached = false

    /**
     * 是否显示了
     */
    private var isShown = false

    /**
     * 生命周期绑定 方便自动清楚view引用
     */
    init {
        activity?.lifecycle?.addObserver(this)
        parent = ViewFinder.findFromActivity<FrameLayout>(this.activity as Activity)
        // A new LayoutTransition makes the parent animate children being added, removed or
        // switching visibility.
        parent?.layoutTransition = LayoutTransition()
    }

    /**
     * 生命周期管理 手动清楚
     */
    override fun onDestroy(owner: LifecycleOwner) {
        parent?.removeView(viewRef?.get())
        viewRef = null
        activity = null
    }

    /**
     * 手动删除自己并解除该引用
     */
    fun destroy() {
        // Passes the activity as the owner; after the first run activity is null, so a second call
        // does nothing.
        activity?.let { onDestroy(it) }
    }

    /**
     * 获取该view的指针
     */
    private var viewRef: WeakReference<View>? = null

    /**
     * 控制其点击
     * @param listener  点击监听
     */
    fun setOnClickListener(listener: (View) -> Unit) {
        // Replaces any earlier listener on the view, and does nothing before attach or once the
        // view has been collected.
        viewRef?.get()?.setOnClickListener { listener(it) }
    }

    /**
     * 主方法 控制 添加与否
     * @param view 添加的view
     * @param layoutParams 自定义长宽
     * @param method 自定义添加后的后续操作 如点击等
     * @return FrameLayoutAttacher 当前页面控制的对象
     */
    fun attach(view: View, layoutParams: ViewGroup.LayoutParams? = null,
               method: ((view: View, frameLayoutAttacher: FrameLayoutAttacher) -> Unit)? = null):
            FrameLayoutAttacher {
        //避免重复添加
        if (isAttached) return this
        //参数设置
        if (layoutParams == null && view.layoutParams == null) {
            // With no params from either source, both dimensions wrap the content.
            val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            view.layoutParams = params
        } else if (view.layoutParams == null) {
            // An argument is used only when the view has no params of its own, so existing view
            // params win over it.
            view.layoutParams = layoutParams
        }
        parent?.addView(view)
        //手动添加操作
        if (method != null) {
            // The view is already in the parent here, but isAttached and viewRef are not yet set,
            // so show, hide or setOnClickListener called from inside method have no effect.
            method.invoke(view, this)
        }
        // Never reset anywhere, so one attacher adds at most one view in its lifetime.
        isAttached = true
        viewRef = WeakReference(view)
        return this
    }

    /**
     * 手动移除
     */
    fun remove() {
        viewRef ?: return
        parent ?: return
        // isAttached and viewRef stay as they are, so attach will not re-add the view, while show
        // and hide still change the detached view.
        parent?.removeView(viewRef?.get())
    }

    /**
     * 控制显示
     */
    fun show() {
        viewRef ?: return
        isShown = true
        viewRef?.get()?.visibility = View.VISIBLE
    }

    /**
     * 控制隐藏
     */
    fun hide() {
        viewRef ?: return
        isShown = false
        // GONE also frees the layout space the view took.
        viewRef?.get()?.visibility = View.GONE
    }

    //获取当前的view
    val view: View?
        get() = viewRef?.get()
    //伴生对象
    companion object {
        /**
         * 获取对象
         */
        @JvmStatic
        fun create(activity: FragmentActivity): FrameLayoutAttacher {
            // Each call builds a separate attacher with its own observer, so one activity can hold
            // several.
            return FrameLayoutAttacher(activity)
        }
    }

}
