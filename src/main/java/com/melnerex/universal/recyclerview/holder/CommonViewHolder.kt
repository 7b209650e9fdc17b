/*
 * ViewHolder helper for RecyclerView items. It caches child views by id, stores arbitrary
 * per-holder values by key, and can run cleanup when the screen hosting the list is destroyed.
 * parent is kept so that lifecycleOwner can be looked up from it on first use.
 */
package com.melnerex.universal.recyclerview.holder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.melnerex.universal.finder.LifecycleOwnerFinder

/**
 * 通用ViewHolder：缓存子view，按key保存附加对象，并能随所在页面的销毁执行清理
 */
class CommonViewHolder(itemView: View, private val parent: ViewGroup) : RecyclerView.ViewHolder(itemView) {

    /**
     * 只作为占位的holder，itemView是一个空view
     */
    constructor(parent: ViewGroup) : this(View(parent.context), parent)

    private val views = HashMap<Int, View?>()
    private val tags = HashMap<Any, Any?>()

    val context: Context get() = itemView.context

    /**
     * 列表所在的Fragment或Activity
     */
    val lifecycleOwner: LifecycleOwner? by lazy { LifecycleOwnerFinder.find(parent) }

    /**
     * Cached per id. A null lookup is retried on every call, because getOrPut treats a stored null
     * as absent. The cast is unchecked, so asking for the wrong view type only fails where the
     * result is used.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : View> getView(@IdRes id: Int): T? = views.getOrPut(id) { itemView.findViewById(id) } as T?

    @Suppress("UNCHECKED_CAST")
    fun <T> getTag(key: Any): T? = tags[key] as T?

    @Suppress("UNCHECKED_CAST")
    fun <T> getTag(key: Any, create: () -> T): T = tags.getOrPut(key, create) as T

    /**
     * A null value also counts as absent for the creating getTag, which then runs create again.
     */
    fun setTag(key: Any, value: Any?) {
        tags[key] = value
    }

    /**
     * 所在页面销毁时对[target]执行[block]
     */
    fun <T> ifIsDestroyCalled(target: T, block: T.() -> Unit) {
        // Each call adds a separate observer, so block runs once per call; when lifecycleOwner is
        // null, nothing is registered and block never runs.
        lifecycleOwner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                target.block()
            }
        })
    }
}
