/*
 * Keeps an in-memory list of BaseItem wrappers and maps each row to a layout resource that doubles
 * as the RecyclerView view type, so inflation and binding are delegated to the items themselves.
 * Every mutating method snapshots the list before changing it and then hands the old and new
 * snapshots to registered DataSourceChangeListeners. These methods do not call RecyclerView notify
 * methods themselves. The separate AsyncListDiffer path in submit forwards computed diffs as range
 * notifications, matching items by layout plus id and comparing their data with equals. Subclasses
 * only supply the holder construction.
 */
package com.melnerex.universal.recyclerview.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import com.melnerex.universal.R
import com.melnerex.universal.recyclerview.holder.CommonViewHolder
import com.melnerex.universal.recyclerview.item.base.BaseItem
import com.melnerex.universal.recyclerview.item.base.BaseItemRepository
import com.melnerex.universal.recyclerview.item.base.RegisterRepository
import java.util.Collections

@Suppress("MemberVisibilityCanBePrivate", "unused")
abstract class BaseCommonAdapter<T : CommonViewHolder> : RecyclerView.Adapter<T>() {
    companion object {
        const val TYPE_NO_LAYOUT = -1

        /**
         * Runs once when the companion is first touched, before any adapter instance exists.
         */
        init {
            // 注册Item唯一ID
            RegisterRepository.run(BaseItemRepository.getID())
        }
    }

    /**
     * Invoked after every bind, whether the row was bound or hidden, so callers can decorate any
     * holder.
     */
    private var onDataBind: ((CommonViewHolder, Int) -> Unit)? = null
    fun setBindListener(listener: (CommonViewHolder, Int) -> Unit) {
        onDataBind = listener
    }

    /**
     * Re-entrancy guard for onDataSourceChange: while listeners run, it is false, so mutations
     * made inside a listener fire no further callbacks.
     */
    @Volatile
    private var notifyDataSourceEnable = true

    private var items = ArrayList<BaseItem>()
    private val differ by lazy {
        AsyncListDiffer(object : ListUpdateCallback {
            override fun onInserted(position: Int, count: Int) {
                notifyItemRangeInserted(position, count)
            }

            override fun onRemoved(position: Int, count: Int) {
                notifyItemRangeRemoved(position, count)
            }

            override fun onMoved(fromPosition: Int, toPosition: Int) {
                notifyItemMoved(fromPosition, toPosition)
            }

            override fun onChanged(position: Int, count: Int, payload: Any?) {
                notifyItemRangeChanged(position, count, payload)
            }
        }, AsyncDifferConfig.Builder(object : DiffUtil.ItemCallback<BaseItem>() {
            // Two items count as the same row only when both the layout id and the item's own
            // getId agree, so a layout change is seen as remove plus insert.
            override fun areItemsTheSame(oldItem: BaseItem, newItem: BaseItem): Boolean {
                return getLayout(oldItem) == getLayout(newItem)
                        && oldItem.getId(oldItem.data) == newItem.getId(newItem.data)
            }

            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: BaseItem, newItem: BaseItem): Boolean {
                return oldItem.data == newItem.data
            }
        }).build())
    }
    private val dataSourceChangeListeners by lazy {
        Collections.synchronizedList(ArrayList<DataSourceChangeListener<T>>())
    }

    /**
     * Passes the item's current index in this adapter's list, or -1 if it is absent, together with
     * a copied snapshot of all items.
     */
    internal fun getLayout(item: BaseItem): Int {
        return item.layout(indexOf(item), item.data, getData())
    }

    /**
     * Rows with a null item or null data are always treated as hidden; otherwise the item decides
     * using the live list.
     */
    private fun isItemVisible(item: BaseItem?): Boolean {
        if (item == null) return false
        item.data ?: return false
        return item.visible(item, items)
    }

    fun isEmpty(): Boolean {
        return items.isEmpty()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): T {
        // The view type is the layout resource id itself, so it is inflated directly;
        // TYPE_NO_LAYOUT falls back to the placeholder space layout.
        return holderConstruct(
            LayoutInflater.from(parent.context).inflate(
                if (viewType == TYPE_NO_LAYOUT) R.layout.space else viewType, parent, false
            ), parent
        )
    }

    override fun onBindViewHolder(holder: T, position: Int) {
        onBindViewHolder(holder, position, ArrayList())
    }

    override fun onBindViewHolder(holder: T, position: Int, payloads: MutableList<Any>) {
        val item = getItem(position)
        if (isItemVisible(item)) {
            holder.itemView.visibility = View.VISIBLE
            // A failure inside an item's bindData is printed and swallowed, so one bad row does
            // not abort the bind pass.
            runCatching {
                item?.bindData(this@BaseCommonAdapter, holder, item.data, position, items, payloads)
            }.exceptionOrNull()?.printStackTrace()
        } else {
            // Hidden rows still occupy a holder but collapse to GONE.
            holder.itemView.visibility = View.GONE
        }
        onDataBind?.invoke(holder, position)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // Hidden rows return TYPE_NO_LAYOUT, which onCreateViewHolder turns into the space layout.
        return item?.run {
            if (isItemVisible(this).not()) TYPE_NO_LAYOUT
            else layout(position, data, items)
        } ?: TYPE_NO_LAYOUT
    }

    @Suppress("KotlinConstantConditions")
    fun notifyData(data: Any) {
        // Every row whose data equals the argument is refreshed, so duplicates produce one
        // notifyItemChanged each.
        items.withIndex().filter {
            if (data == it.value.data) {
                return@filter true
            }
            return@filter false
        }.forEach {
            notifyItemChanged(it.index)
        }
    }

    fun getItem(position: Int): BaseItem? {
        return items[position]
    }

    fun containsItem(item: BaseItem): Boolean {
        return items.contains(item)
    }

    fun containsData(data: Any): Boolean {
        return items.isNotEmpty() && items.any {
            data == it.data
        }
    }

    fun getData(position: Int): Any? {
        return getItem(position)?.data
    }

    fun add(item: BaseItem?) {
        val oldList = getData()
        // A null item returns before the listeners are called, so nothing is reported.
        item?.let { items.add(it) } ?: let { return }
        onDataSourceChange(oldList)
    }

    fun add(data: List<BaseItem>) {
        val oldList = getData()
        items.addAll(data)
        onDataSourceChange(oldList)
    }

    fun addUnique(data: List<BaseItem>) {
        val oldList = getData()
        // Each candidate is checked against the list as it grows, so repeated ids within the input
        // are collapsed too; for example, ids [1,1,2] added to [2] leave one new item with id 1.
        data.forEach { other ->
            if (items.find {
                    it.getId(it.data) == other.getId(other.data)
                } == null) {
                items.add(other)
            }
        }
        onDataSourceChange(oldList)
    }

    fun insert(list: List<BaseItem>?, index: Int = 0) {
        val oldList = getData()
        list?.let { items.addAll(index, it) } ?: let { return }
        onDataSourceChange(oldList)
    }

    fun insert(item: BaseItem?, index: Int) {
        val oldList = getData()
        item?.let { items.add(index, it) } ?: let { return }
        onDataSourceChange(oldList)
    }

    fun insert(item: BaseItem?) {
        val oldList = getData()
        item?.let { insert(it, 0) } ?: let { return }
        onDataSourceChange(oldList)
    }

    fun remove(data: BaseItem) {
        val oldList = getData()
        items.remove(data)
        onDataSourceChange(oldList)
    }

    fun remove(index: Int) {
        val oldList = getData()
        items.removeAt(index)
        onDataSourceChange(oldList)
    }

    fun remove(list: List<BaseItem>?) {
        val oldList = getData()
        list?.let { items.removeAll(it) } ?: let { return }
        onDataSourceChange(oldList)
    }

    fun clear() {
        val oldList = getData()
        items.clear()
        onDataSourceChange(oldList)
    }

    fun getData(): List<BaseItem> {
        // Returns a copy, which is why it is used as the pre-mutation snapshot in every mutator.
        return items.toList()
    }

    fun getSource(): List<Any?> {
        return items.map { it.data }
    }

    fun replace(item: BaseItem?, index: Int) {
        val oldList = getData()
        // Inserting at index shifts the old row to index + 1, which is then removed: [A,B,C] with
        // X at 1 becomes [A,X,B,C], then [A,X,C]. A null item just removes the row at index.
        item?.let { items.add(index, it) } ?: let {
            items.removeAt(index)
            onDataSourceChange(oldList)
            return@replace
        }
        items.removeAt(index + 1)
        onDataSourceChange(oldList)
    }

    internal fun submit(list: List<BaseItem>?) {
        // 提交新列表后读取一次当前列表
        differ.submitList(list)
        // The returned list is read and discarded; items, not the differ's list, still drive
        // getItemCount and binding.
        differ.currentList
    }

    /**
     * Identity is decided by indexOf on the live list, so an existing item is moved and a new one
     * is inserted at index.
     */
    fun moveOrAdd(data: BaseItem, index: Int) {
        val oldList = getData()
        val i = items.indexOf(data)
        if (i < 0) {
            items.add(index, data)
        } else move(i, index)
        onDataSourceChange(oldList)
    }

    fun move(from: Int, to: Int) {
        val oldList = getData()
        // Negative sources and no-op moves return before any listener call, and so does a target
        // beyond the last index.
        if (from < 0) return
        val item = items[from]
        if (from == to) return
        if (to >= items.size) {
            return
        } else {
            // Inserting first and then removing the original keeps indices valid. For [A,B,C,D],
            // move(1,3) gives [A,B,C,D,B], and removing index 1 leaves [A,C,D,B]. move(3,1) gives
            // [A,D,B,C,D], and removing index 4 leaves [A,D,B,C].
            items.add(if (from < to) to + 1 else to, item)
            when {
                from < to -> {
                    items.removeAt(from)
                }
                else -> {
                    items.removeAt(from + 1)
                }
            }
        }
        onDataSourceChange(oldList)
    }

    fun replace(list: List<BaseItem>?) {
        val oldList = getData()
        if (list == null) items.clear()
        else {
            items.clear()
            items.addAll(list)
        }
        onDataSourceChange(oldList)
    }

    fun indexOf(data: BaseItem): Int {
        return items.indexOf(data)
    }

    fun addDataSourceChangeListener(listener: DataSourceChangeListener<T>) {
        dataSourceChangeListeners.add(listener)
    }

    fun removeDataSourceChangeListener(listener: DataSourceChangeListener<T>) {
        dataSourceChangeListeners.remove(listener)
    }

    private fun onDataSourceChange(list: List<BaseItem>) {
        if (notifyDataSourceEnable) {
            notifyDataSourceEnable = false
            // Each listener receives the same old snapshot, while getData() is called again per
            // listener and so reflects any changes made by earlier listeners.
            dataSourceChangeListeners.forEach {
                it.onChange(this, list, getData())
            }
            notifyDataSourceEnable = true
        }
    }

    abstract fun holderConstruct(view: View, parent: ViewGroup): T

    interface DataSourceChangeListener<T : CommonViewHolder> {
        fun onChange(adapter: BaseCommonAdapter<T>, oldList: List<BaseItem>, newList: List<BaseItem>)
    }
}
