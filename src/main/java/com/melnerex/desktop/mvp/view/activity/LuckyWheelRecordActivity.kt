/*
 * Shows the user's lucky-wheel reward history as a paged list with pull-to-refresh. initView sets
 * up the list, the swipe refresh and the empty view, then calls loadRecords for page 1. Each
 * successful response turns the log rows into LuckyWheelRecordItem entries and advances pageIndex.
 * The first page builds the list and adapter, and later pages append to the same records list. The
 * scroll listener asks for the next page near the end of the list. It is gated by hasNext and by
 * isLoading, which loadRecords clears when a request starts and the callback sets on success.
 */
package com.melnerex.desktop.mvp.view.activity

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.abase.util.AbViewUtil
import com.abase.view.weight.RecyclerSpace
import com.alibaba.android.arouter.facade.annotation.Route
import com.melnerex.apiclient.apis.adcamp.models.BasePageRsp
import com.melnerex.apiclient.apis.adcamp.models.LuckyWheelRewardLog
import com.melnerex.desktop.R
import com.melnerex.desktop.data.UserManager
import com.melnerex.desktop.mvp.contract.activity.LuckyWheelRecordContract
import com.melnerex.desktop.mvp.model.LuckyWheelRecordItem
import com.melnerex.desktop.mvp.model.enums.WithdrawMethod
import com.melnerex.desktop.recyclerview.adapter.LuckyWheelRecordAdapter
import com.melnerex.desktop.utils.AppUtils
import com.melnerex.universal.base.BaseMvpActivity
import com.melnerex.universal.extentions.createCallback
import com.melnerex.universal.extentions.postDelayed
import kotlinx.android.synthetic.main.activity_lucky_wheel_record.*

@Route(path = "/view/activity/lucky_wheel_record")
class LuckyWheelRecordActivity : BaseMvpActivity<Any>(), LuckyWheelRecordContract.View {

    // Set once a page has been loaded; cleared while a request is in flight
    private var isLoading = false
    
    // Created only when the first page yields at least one row; later pages reuse it.
    private var adapter: LuckyWheelRecordAdapter? = null
    // Null means no page has arrived since start or the last refresh, which makes the callback
    // build a new list instead of appending.
    private var records: ArrayList<LuckyWheelRecordItem>? = null
    // The next page to request, counting from 1; after two successful pages it is 3.
    private var pageIndex = 1
    // Copied from rsp.hasNext; once it is false, scrolling stops requesting pages.
    private var hasNext = true

    override fun getLayoutId(): Int {
        return R.layout.activity_lucky_wheel_record
    }

    override fun initView() {
        AppUtils.styleSplitBar(findViewById(R.id.ll_container))
        setToolbarTitle("幸运抽奖中奖记录")
        
        val linearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        recycler_list.layoutManager = linearLayoutManager
        recycler_list.addItemDecoration(RecyclerSpace(AbViewUtil.dp2px(this, 7.5f)))
        
        recycler_list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Continues only when more pages exist and the last request succeeded, so
                // scrolling cannot start a second request while one is pending.
                if (!hasNext || !isLoading) {
                    return
                }
                val lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition()
                // Fires within two items of the end: with 20 items, a last visible position of 18
                // or more loads the next page. The flag is cleared first so further scroll events
                // return early.
                if (lastVisibleItemPosition >= adapter!!.itemCount - 2) {
                    isLoading = false
                    loadRecords()
                }
            }
        })
        
        swipe_refresh?.setColorSchemeColors(ContextCompat.getColor(this, R.color.subjectColor))
        swipe_refresh?.setOnRefreshListener {
            // Resetting both sends the next response down the first-page branch, which replaces
            // the list and the adapter.
            pageIndex = 1
            records = null
            loadRecords()
        }
        
        noDataView?.setOnClickListener {
            loadRecords()
        }
        
        loadRecords()
    }

    private fun loadRecords() {
        isLoading = false
        // If no successful response has set isLoading within 10 seconds, the empty view switches
        // to type 2; this runs even after a late success.
        postDelayed(10000L) {
            if (!isLoading) {
                noDataView?.setType(2)
            }
        }
        // Requests pages of 20 rows.
        UserManager.fetchLuckyWheelLog(pageIndex, 20, createCallback { rsp: BasePageRsp<LuckyWheelRewardLog> ->
            if (rsp.isSuccess && rsp.rows != null) {
                isLoading = true
                pageIndex += 1
                swipe_refresh?.isRefreshing = false
                noDataView?.setVisibility(View.GONE)
                hasNext = rsp.hasNext
                if (records == null) {
                    records = ArrayList<LuckyWheelRecordItem>()

                    for (info in rsp.rows!!) {
                        records!!.add(LuckyWheelRecordItem(
                            info.id,
                            when (info.type) {
                                // Cat-food and withdraw-card amounts are truncated to whole
                                // numbers (3.9 shows 3), while cash keeps two decimals (1.5 shows
                                // 1.50).
                                0 -> "幸运抽奖获得猫粮${info.amount.toInt()}"
                                1 -> "幸运抽奖获得现金${String.format("%.2f", info.amount)}元"
                                2 -> "幸运抽奖获得提现券${info.amount.toInt()}张"
                                else -> "未知类型"
                            },
                            info.createdAt,
                            when (info.type) {
                                // Unknown types get the fallback label and are mapped to Gold.
                                0 -> WithdrawMethod.Gold
                                1 -> WithdrawMethod.Cash
                                2 -> WithdrawMethod.WithdrawCard
                                else -> WithdrawMethod.Gold
                            },
                            info.amount
                        ))
                    }
                    if (records!!.isNotEmpty()) {
                        adapter = LuckyWheelRecordAdapter(records!!)
                        recycler_list.adapter = adapter
                    }
                    
                    // A total of zero or less shows the empty view as type 2, even though the list
                    // stays in place.
                    if (rsp.total <= 0L) {
                        noDataView?.setType(2)
                    }
                } else {
                    for (info in rsp.rows!!) {
                        records?.add(LuckyWheelRecordItem(
                            info.id,
                            when (info.type) {
                                0 -> "幸运抽奖获得猫粮${info.amount.toInt()}"
                                1 -> "幸运抽奖获得现金${String.format("%.2f", info.amount)}元"
                                2 -> "幸运抽奖获得提现券${info.amount.toInt()}张"
                                else -> "未知类型"
                            },
                            info.createdAt,
                            when (info.type) {
                                0 -> WithdrawMethod.Gold
                                1 -> WithdrawMethod.Cash
                                2 -> WithdrawMethod.WithdrawCard
                                else -> WithdrawMethod.Gold
                            },
                            info.amount
                        ))
                    }
                    // Hands the extended list to the adapter and redraws every row rather than
                    // only the inserted range.
                    adapter?.setRecords(records)
                    adapter?.notifyDataSetChanged()
                }
                if (!hasNext) {
                    // Tells the adapter the last page has been reached.
                    adapter?.isFinsh = true
                }
            } else {
                // A failed or row-less response leaves pageIndex alone and leaves isLoading false,
                // so scroll paging stays blocked until a refresh or a tap on the empty view
                // retries the same page.
                noDataView?.setType(2)
                swipe_refresh?.isRefreshing = false
            }
        })
    }
}
