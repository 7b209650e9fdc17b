/*
 * Shows the user's scratch-ticket reward history as a paged list, with pull-to-refresh and loading
 * that is triggered by scrolling. Each call to loadPage asks for the current page of 20 rows and
 * turns each row into a LuckyWheelRecordItem. When records is null it builds the adapter;
 * otherwise it appends to the shared list and notifies the adapter. The loaded flag is shared by
 * the scroll listener, the ten-second timeout and the fetch callback: loadPage clears it before
 * each request and only a success sets it again. A refresh resets page and records, so the next
 * success rebuilds the list.
 */
package com.melnerex.desktop.mvp.view.activity

import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.abase.util.AbViewUtil
import com.abase.view.weight.RecyclerSpace
import com.alibaba.android.arouter.facade.annotation.Route
import com.melnerex.desktop.R
import com.melnerex.desktop.data.UserManager
import com.melnerex.desktop.mvp.contract.activity.ScratchRecordContract
import com.melnerex.desktop.mvp.model.LuckyWheelRecordItem
import com.melnerex.desktop.mvp.model.enums.WithdrawMethod
import com.melnerex.desktop.recyclerview.adapter.LuckyWheelRecordAdapter
import com.melnerex.desktop.utils.AppUtils
import com.melnerex.universal.base.BaseMvpActivity
import com.melnerex.universal.extentions.createCallback
import com.melnerex.universal.extentions.mock
import com.melnerex.universal.extentions.postDelayed
import kotlinx.android.synthetic.main.activity_lucky_wheel_record.*

@Route(path = "/view/activity/scratch_ticket_record")
class ScratchRecordActivity : BaseMvpActivity<Any>(), ScratchRecordContract.View {

    // False while a request is in flight and after a failed one; the scroll listener asks for more
    // only when it is true.
    private var loaded = false
    private var adapter: LuckyWheelRecordAdapter? = null
    private var records: ArrayList<LuckyWheelRecordItem>? = null
    // Next page to request; it starts at 1 and goes up by one after each successful response.
    private var page = 1
    // Taken from each successful response; once it is false, scrolling no longer requests pages.
    private var hasNext = true

    override fun getLayoutId(): Int {
        return R.layout.activity_lucky_wheel_record
    }

    override fun initView() {
        AppUtils.styleSplitBar(findViewById<LinearLayout>(R.id.ll_container))
        setToolbarTitle("刮刮乐中奖记录")
        mock("scratch_ticket_reward_log")
        val layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        recycler_list.layoutManager = layoutManager
        recycler_list.addItemDecoration(RecyclerSpace(AbViewUtil.dp2px(this, 7.5f)))
        recycler_list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (hasNext && loaded) {
                    // With 20 items loaded, a last visible index of 18 or more meets itemCount - 2
                    // and fetches the next page.
                    val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
                    // 消息条到底且还有数据时加载下一页
                    if (lastVisiblePosition >= adapter!!.itemCount - 2) {
                        loaded = false
                        loadPage()
                    }
                }
            }
        })
        swipe_refresh?.setColorSchemeColors(ContextCompat.getColor(this, R.color.subjectColor))
        swipe_refresh?.setOnRefreshListener {
            // Setting records to null makes the next success take the first-load branch and build
            // a new adapter.
            page = 1
            records = null
            loadPage()
        }
        // Retries with the current page value, so after a failed later page that same page is
        // requested again rather than page 1.
        noDataView?.setOnClickListener {
            loadPage()
        }

        loadPage()
    }

    // 拉取数据
    private fun loadPage() {
        loaded = false
        // If no successful response has arrived after ten seconds, the no-data view is set to type
        // 2; this also happens after a failure, because loaded stays false then.
        postDelayed(10000) {
            if (!loaded) {
                noDataView?.setType(2)
            }
        }
        UserManager.fetchScratchTicketRewardLog(page, 20, createCallback {
            // A failed call or a null rows list leaves page and hasNext unchanged, and loaded
            // stays false.
            if (it.isSuccess && it.rows != null) {
                loaded = true
                page += 1
                swipe_refresh?.isRefreshing = false
                noDataView?.visibility = View.GONE
                hasNext = it.hasNext

                if (records == null) {
                    // 首次加载
                    val records = ArrayList<LuckyWheelRecordItem>()
                    // The local list and the field are the same object, so later appends in the
                    // else branch go into this list.
                    this@ScratchRecordActivity.records = records
                    for (log in it.rows!!) {
                        // On the first page, rows whose amount is exactly 0.0 are not added.
                        if (log.amount != 0.0)
                            records.add(
                                LuckyWheelRecordItem(
                                    log.id,
                                    when (log.type) {
                                        // Type 0 truncates the amount, so 12.9 shows as 12; type 1
                                        // formats it to two decimals, so 3.456 shows as 3.46; any
                                        // other type gets a generic label and the Gold method.
                                        0 -> "刮刮乐获得猫粮" + log.amount.toInt()
                                        1 -> "刮刮乐获得现金" + String.format("%.2f", log.amount) + "元"
                                        2 -> "刮刮乐获得提现券" + log.amount.toInt() + "张"
                                        else -> "未知类型"
                                    },
                                    log.createdAt,
                                    when (log.type) {
                                        0-> WithdrawMethod.Gold
                                        1-> WithdrawMethod.Cash
                                        2-> WithdrawMethod.WithdrawCard
                                        else-> WithdrawMethod.Gold
                                    },
                                    log.amount
                                )
                            )
                    }
                    // The adapter is set even with no non-zero rows, so later pages are shown.
                    adapter = LuckyWheelRecordAdapter(records)
                    recycler_list.adapter = adapter
                    // A total of zero or less sets the no-data view to type 2 after it was hidden
                    // above.
                    if (it.total<=0L){
                        noDataView?.setType(2)
                    }
                } else {
                    // 再次加载
                    for (log in it.rows!!) {
                        records?.add(
                            LuckyWheelRecordItem(
                                log.id,
                                when (log.type) {
                                    0 -> "刮刮乐获得猫粮" + log.amount.toInt()
                                    1 -> "刮刮乐获得现金" + String.format("%.2f", log.amount) + "元"
                                    2 -> "刮刮乐获得提现券" + log.amount.toInt() + "张"
                                    else -> "未知类型"
                                },
                                log.createdAt,
                                when (log.type) {
                                    0-> WithdrawMethod.Gold
                                    1-> WithdrawMethod.Cash
                                    2-> WithdrawMethod.WithdrawCard
                                    else-> WithdrawMethod.Gold
                                },
                                log.amount
                            )
                        )
                    }
                    // The list that was just appended to is passed back to the adapter, and the
                    // whole list is then redrawn.
                    adapter?.setRecords(records)
                    adapter?.notifyDataSetChanged()
                }
                if (!hasNext)
                    // The adapter is marked finished once the response reports no further page.
                    adapter?.isFinsh = true
            } else {
                // Stops the refresh spinner; loaded stays false, so scrolling asks for nothing
                // more until a retry succeeds.
                noDataView?.setType(2)
                swipe_refresh?.isRefreshing = false
            }
        })
    }
}
