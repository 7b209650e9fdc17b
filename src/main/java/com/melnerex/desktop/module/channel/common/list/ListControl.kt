package com.melnerex.desktop.module.channel.common.list

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader

/**
 * Drives one list screen. Every hook except onRefresh and onLoadMore defaults to a no-op, and
 * every counter defaults to zero or false.
 */
interface ListControl {

    val fragment: IListFragment

    val extra: Any?
        get() = null

    fun attachContext(context: Context?) {

    }

    fun bindHeader(header: ClassicsHeader) {

    }

    fun bindFooter(footer: ClassicsFooter) {

    }

    fun bindRefreshLayout(refresh: SmartRefreshLayout) {

    }

    fun bindRecycler(recycler: RecyclerView) {

    }

    fun setHeaderHeight(height: Int) {

    }

    /**
     * Both enable switches pass straight through to the fragment.
     */
    fun updateRefreshEnable(enable: Boolean) {
        fragment.setRefreshEnable(enable)
    }

    fun updateLoadMoreEnable(enable: Boolean) {
        fragment.setLoadMoreEnable(enable)
    }

    fun setPageSize(size: Int) {

    }

    fun onStart() {

    }

    fun onStop() {

    }

    /**
     * Implementations load the first page and report through onRefreshSuccess or onRefreshFailure.
     */
    fun onRefresh()

    /**
     * Loads the next page and reports through onLoadMoreSuccess or onLoadMoreFailure.
     */
    fun onLoadMore()

    val isLoading: Boolean
        get() = false

    val isRefreshing: Boolean
        get() = false

    val pageIndex: Int
        get() = 0

    val pageCount: Int
        get() = 0

    val itemCount: Int
        get() = 0

    val headerCount: Int
        get() = 0

    val footerCount: Int
        get() = 0

}
