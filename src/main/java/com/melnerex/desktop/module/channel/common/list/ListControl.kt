package com.melnerex.desktop.module.channel.common.list

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader

/**
 * Drives one list screen. Every hook defaults to a no-op, and every counter defaults to zero or
 * false.
 */
interface ListControl {

    fun getFragment(): IListFragment

    /**
     * Key under which the list keeps its rows and paging when its view is rebuilt; null keeps
     * nothing.
     */
    fun getExtra(): Any? = null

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

    /**
     * Both enable switches pass straight through to the fragment.
     */
    fun updateRefreshEnable(enable: Boolean) {
        getFragment().setRefreshEnable(enable)
    }

    fun updateLoadMoreEnable(enable: Boolean) {
        getFragment().setLoadMoreEnable(enable)
    }

    /**
     * Loads the first page and reports through onRefreshSuccess or onRefreshFailure.
     */
    fun onRefresh() {

    }

    /**
     * Loads the next page and reports through onLoadMoreSuccess or onLoadMoreFailure.
     */
    fun onLoadMore() {

    }

    /**
     * Called once the list's view is created.
     */
    fun onViewCreated() {

    }

    /**
     * Called when the list's view is destroyed.
     */
    fun onViewDestroyed() {

    }

    /**
     * A local source is reloaded each time the view is restored, even when rows were kept.
     */
    fun isLocalSource(): Boolean = false

    /**
     * A refresh replaces the shown rows instead of putting the new ones on top.
     */
    fun replacesOnRefresh(): Boolean = false

    /**
     * Layout of the loading view; 0 keeps the default one.
     */
    fun getLoadingLayoutId(): Int = 0

    /**
     * Layout shown above the list after a refresh; 0 shows none.
     */
    fun getHeaderLayoutId(): Int = 0

    /**
     * Layout shown below the list; 0 shows none.
     */
    fun getFooterLayoutId(): Int = 0

    fun getCurrentPage(): Int = 0

    fun getCurrentOffset(): Int = 0

    fun restorePage(page: Int) {

    }

    fun restoreOffset(offset: Int) {

    }

    /**
     * A next page was loaded, or paging starts over when isLoadMore is false.
     */
    fun onPageChanged(isLoadMore: Boolean) {

    }

}
