/*
 * Shows the user's withdrawal records in a paged list with pull-to-refresh. loadPage asks
 * UserManager for 20 rows at pageIndex; on success the callback builds a new adapter for the first
 * page or appends to dataList for later pages, then advances pageIndex. Scrolling near the end, a
 * refresh and a tap on noDataView all lead to loadPage. loadComplete gates scroll-triggered loads
 * and tells a 10-second timer whether a reply has arrived.
 */
package com.melnerex.desktop.mvp.view.activity

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.abase.util.AbViewUtil
import com.abase.view.weight.RecyclerSpace
import com.alibaba.android.arouter.facade.annotation.Route
import com.luck.picture.lib.listener.OnItemClickListener
import com.melnerex.apiclient.apis.adcamp.models.WithdrawListItemRsp
import com.melnerex.desktop.R
import com.melnerex.desktop.data.UserManager
import com.melnerex.desktop.mvp.contract.activity.WithdrawRecordContract
import com.melnerex.desktop.recyclerview.adapter.WithdrawRecordAdapter
import com.melnerex.desktop.utils.AppUtils
import com.melnerex.universal.base.BaseMvpActivity
import com.melnerex.universal.extentions.createCallback
import com.melnerex.universal.extentions.postDelayed
import kotlinx.android.synthetic.main.activity_withdraw_record.*
import org.jetbrains.anko.startActivity

@Route(path = "/view/activity/withdraw_record")
class WithdrawRecordActivity : BaseMvpActivity<Any>(), WithdrawRecordContract.View {


    /**
     * Cleared when a request starts and set only on a successful reply, so scrolling cannot start
     * a second load while one is pending.
     */
    private var loadComplete = false//是否已完成20条数据的加载
    private var adapter: WithdrawRecordAdapter? = null


    /**
     * Null means the next successful reply is treated as the first page.
     */
    private var dataList: ArrayList<WithdrawListItemRsp>? = null
    /**
     * One-based; raised only after success, so a failed page is requested again.
     */
    private var pageIndex: Int = 1
    private var hasMore: Boolean = true

    override fun initView() {
        AppUtils.styleSplitBar(ll_container)




        this.setToolbarTitle("提现记录")

        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        recycler_list.layoutManager = layoutManager
        recycler_list.addItemDecoration(RecyclerSpace(AbViewUtil.dp2px(this, 14f)))
        recycler_list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (hasMore && loadComplete) {
                    val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                    // Loads more once the last visible row is among the final two, e.g. with 20
                    // items, when position 18 shows.
                    if (lastVisibleItemPosition >= adapter!!.itemCount - 2) {
                        loadComplete = false
                        loadPage()
                    }
                }
            }
        })

        swipe_refresh?.setColorSchemeColors(ContextCompat.getColor(this, R.color.subjectColor))
        swipe_refresh?.setOnRefreshListener {
            // Resetting both makes the reply replace the list instead of appending to it.
            pageIndex = 1
            dataList = null
            loadPage()
        }

        // Retries the current pageIndex without clearing the list.
        noDataView?.setOnClickListener {
            loadPage()
        }

        loadPage()
    }

    private fun loadPage() {
        loadComplete = false
        // If no success has set loadComplete within 10 * 1000 ms, noDataView is set to type 2.
        postDelayed(10 * 1000) {
            if (!loadComplete) {
                noDataView?.setType(2)
            }
        }
        UserManager.fetchWithdrawList(pageIndex, 20, createCallback { data ->

            if (!data.isSuccess || data.rows == null) {
                noDataView?.setType(2)
                swipe_refresh?.isRefreshing = false
                return@createCallback
            }


            loadComplete = true

            pageIndex++


            swipe_refresh?.isRefreshing = false
            noDataView?.visibility = View.GONE
            hasMore = data.hasNext

            if (dataList == null) {
                this.dataList = ArrayList<WithdrawListItemRsp>()
                val rows = data.rows!!

                for (item in rows) {
                    this.dataList!!.add(item)
                }

                // A new adapter is set only when the first page has rows.
                if (dataList!!.isNotEmpty()) {
                    val shownList = dataList!!
                    adapter = WithdrawRecordAdapter(shownList)
                    recycler_list.adapter = adapter

                    adapter!!.onItemClickListener = object : OnItemClickListener {
                        override fun onItemClick(view: View, position: Int) {
                            // shownList is the same list the adapter later gets from setItems, so
                            // appended rows resolve here too.
                            val item = shownList.get(position)
                            startActivity<WithdrawDetailActivity>("name" to "提现详情","id" to  item.id)
                        }

                    }
                }
                // The empty state follows the server's total, not the row count.
                if(data.total <= 0) {
                    noDataView?.setType(2)
                }
            } else {
                // Later page: append and redraw the whole list.
                val rows = data.rows!!

                for (item in rows) {
                    dataList?.add(item)
                }

                adapter?.setItems(dataList)
                adapter?.notifyDataSetChanged()
            }

            // Marks the adapter with isFinsh once the server reports no further pages.
            if (!hasMore && adapter != null) {
                adapter!!.isFinsh = true
            }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_withdraw_record
    }
}
