package com.melnerex.desktop.module.channel.common.list

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.melnerex.universal.base.IView
import com.melnerex.universal.recyclerview.adapter.CommonAdapter
import com.melnerex.universal.recyclerview.item.base.BaseItem
import me.yokeyword.fragmentation.ISupportFragment

/**
 * Contract a list screen offers to its ListControl: the recycler, the adapter and the success or
 * failure callbacks for refresh and load-more.
 */
interface IListFragment : IView, ISupportFragment {
    val recycler: RecyclerView

    val appendingHeaderView: View?

    val adapter: CommonAdapter

    val fragmentActivity: FragmentActivity?

    fun setLoadMoreEnable(enable: Boolean)

    fun setRefreshEnable(enable: Boolean)

    /**
     * With loadMore the rows are a next page and go to onLoadMoreSuccess.
     */
    fun onRefreshSuccess(items: List<BaseItem> = emptyList(), loadMore: Boolean = false)

    /**
     * enableNextLoad says whether another page may be asked for; unique adds only rows not shown
     * yet.
     */
    fun onLoadMoreSuccess(items: List<BaseItem>, enableNextLoad: Boolean, unique: Boolean = false)

    fun onRefreshFailure(message: CharSequence? = null)

    fun onLoadMoreFailure(message: CharSequence? = null, enableNextLoad: Boolean = false)

    /**
     * Ends the refresh and shows the no-data view when the list holds no rows.
     */
    fun showEmptyView()

}
