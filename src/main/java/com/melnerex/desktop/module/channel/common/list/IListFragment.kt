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

    fun onRefreshSuccess(items: List<BaseItem>)

    /**
     * more says whether another page exists; fail marks a page that loaded with an error.
     */
    fun onLoadMoreSuccess(items: List<BaseItem>, more: Boolean, fail: Boolean = false)

    fun onRefreshFailure(message: CharSequence? = null)

    fun onLoadMoreFailure(message: CharSequence? = null, fail: Boolean = false)

}
