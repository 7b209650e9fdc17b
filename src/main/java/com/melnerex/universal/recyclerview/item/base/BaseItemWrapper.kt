/*
 * Adapts a plain data object into a BaseItem by delegating layout, binding, visibility and id to
 * separate role objects. The companion's wrap overloads build wrappers from explicit roles, from
 * one item that serves all four roles, or from an item class or class name instantiated by
 * reflection. List variants apply the same to each element. Any optional role left null falls back
 * to a default in the overrides below.
 */
package com.melnerex.universal.recyclerview.item.base

import androidx.recyclerview.widget.RecyclerView
import com.melnerex.universal.recyclerview.holder.CommonViewHolder

/**
 * 设置数据的通用的 base item
 */
class BaseItemWrapper private constructor(
    override val data: Any,
    private val layout: LayoutId,
    private val dataBinder: DataBinder? = null,
    private val visible: VisibleProvider? = null,
    private val idProvider: IDProvider? = null,
    var index: Int = -1
) : BaseItem {

    companion object {

        @JvmStatic
        fun <T : Any> wrap(
            data: T,
            layout: LayoutId,
            binder: DataBinder? = null,
            provider: VisibleProvider? = null,
            idProvider: IDProvider? = null,
            index: Int = -1
        ): BaseItem {
            return BaseItemWrapper(data, layout, binder, provider, idProvider, index)
        }

        @JvmStatic
        fun <T : Any> wrap(data: T, item: BaseItem): BaseItem {
            // The item fills all four roles, so the wrapper exposes the given data but lays out,
            // binds and identifies as that item.
            return wrap(data, item, item, item, item)
        }

        @JvmStatic
        fun <T : Any, R : BaseItem> wrap(data: T, clazz: Class<R>): BaseItem {
            // If the class cannot be instantiated, EMPTY takes all roles, so the data shows as the
            // space layout with no binding.
            val item = runCatching {
                clazz.newInstance()
            }.getOrNull() ?: BaseItem.EMPTY
            return wrap(data, item)
        }

        @JvmStatic
        @Throws(ClassNotFoundException::class)
        fun wrap(data: Any, itemClassName: String): BaseItem {
            // An unknown class name throws ClassNotFoundException; a class that loads but cannot
            // be created or is not a BaseItem falls back to EMPTY.
            val c = Class.forName(itemClassName)
            val item = runCatching {
                c.newInstance()
            }.map { it as BaseItem }.getOrNull() ?: BaseItem.EMPTY
            return wrap(data, item)
        }

        @JvmStatic
        fun <T : Any> wrap(
            data: List<T>,
            layout: LayoutId,
            binder: DataBinder? = null,
            provider: VisibleProvider? = null,
            idProvider: IDProvider? = null
        ): List<BaseItem> {
            // Each wrapper records its element's position as index, so the third element gets 2;
            // single wraps keep -1.
            return data.mapIndexed { index, t ->
                wrap(t, layout, binder, provider, idProvider, index)
            }
        }

        @JvmStatic
        fun <T : Any> wrap(data: List<T>, item: BaseItem): List<BaseItem> {
            return wrap(data, item, item, item, item)
        }

        @JvmStatic
        fun <T : Any, R : BaseItem> wrap(data: List<T>, clazz: Class<R>): List<BaseItem> {
            val item = runCatching {
                clazz.newInstance()
            }.getOrNull() ?: BaseItem.EMPTY
            return wrap(data, item)
        }

        @JvmStatic
        @Throws(ClassNotFoundException::class)
        fun <T : Any> wrap(data: List<T>, itemClassName: String): List<BaseItem> {
            val c = Class.forName(itemClassName)
            val item = runCatching {
                c.newInstance()
            }.map { it as BaseItem }.getOrNull() ?: BaseItem.EMPTY
            return wrap(data, item)
        }

        @JvmStatic
        fun <T : Any> wrapCheckType(
            data: List<T>,
            layout: LayoutId,
            binder: DataBinder? = null,
            provider: VisibleProvider? = null,
            idProvider: IDProvider? = null
        ): List<BaseItem> {
            // Elements that are already items pass through unchanged; others are wrapped with
            // index left at -1.
            return data.map {
                if (it is BaseItem) it else wrap(it, layout, binder, provider, idProvider)
            }
        }

        @JvmStatic
        fun <T : Any> wrapCheckType(data: List<T>, item: BaseItem): List<BaseItem> {
            return wrapCheckType(data, item, item, item, item)
        }

    }

    override fun bindData(
        adapter: RecyclerView.Adapter<*>,
        holder: CommonViewHolder,
        data: Any?,
        position: Int,
        source: List<BaseItem>,
        payloads: List<Any>
    ) {
        dataBinder?.bindData(adapter, holder, data, position, source, payloads)
    }

    override fun visible(item: BaseItem, source: List<BaseItem>): Boolean {
        // With no provider the item is always visible.
        return visible?.visible(item, source) ?: true
    }

    override fun layout(position: Int, data: Any?, source: List<BaseItem>): Int {
        return layout.layout(position, data, source)
    }

    override fun getId(data: Any?): Long {
        // Without an id provider, the id is the passed data's hash code, or 0 for null.
        return idProvider?.getId(data) ?: return (data?.hashCode()?.toLong() ?: 0L)
    }

}
