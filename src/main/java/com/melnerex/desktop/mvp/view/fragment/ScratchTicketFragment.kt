/*
 * Shows a paged list of scratch tickets, fetched twenty at a time through UserManager and extended
 * as the user scrolls near the end. reload resets paging and the list. requestPage builds the
 * adapter from the first page and appends the rows of later pages. canLoadMore gates the scroll
 * listener so one scroll trigger starts one request. Two persisted preferences carry across
 * visits: updateTime decides in onSupportVisible whether to reload, and an MD5 of the ticket list,
 * saved whenever a detail opens, decides whether a video ticket shows a prompt dialog first.
 */
package com.melnerex.desktop.mvp.view.fragment

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.abase.util.AbViewUtil
import com.abase.view.weight.RecyclerSpace
import com.luck.picture.lib.listener.OnItemClickListener
import com.alibaba.android.arouter.launcher.ARouter
import com.melnerex.apiclient.apis.adcamp.models.BasePageRsp
import com.melnerex.apiclient.apis.adcamp.models.ScratchTicketItemRsp
import com.melnerex.desktop.R
import com.melnerex.desktop.data.UserManager
import com.melnerex.desktop.mvp.contract.fragment.ScratchTicketContract
import com.melnerex.desktop.recyclerview.adapter.ScratchTicketAdapter
import com.melnerex.desktop.utils.AppUtils
import com.melnerex.desktop.utils.RewardDialogs
import com.melnerex.universal.base.BaseMvpFragment
import app.cache.Md5Util
import com.melnerex.universal.extentions.NoNullSp
import com.melnerex.universal.extentions.createCallback
import com.melnerex.universal.extentions.postDelayed
import com.melnerex.universal.extentions.string
import com.melnerex.universal.extentions.toast
import kotlinx.android.synthetic.main.fragment_scratch_ticket.*

class ScratchTicketFragment : BaseMvpFragment<Any>(), ScratchTicketContract.View {

    override fun initView() {
        // The bottom tab height is bound unless the arguments say is_activity is true; a missing
        // bundle is treated the same as false.
        if (arguments == null) {
            AppUtils.instance.bindBottomTabHeight(view)
        } else if(!arguments!!.getBoolean("is_activity")) {
            AppUtils.instance.bindBottomTabHeight(view)
        }

        btn_scratch_ticket_log.setOnClickListener {
            ARouter.getInstance().build("/view/activity/scratch_ticket_record").navigation()
        }
        val layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        recycler_list.layoutManager = layoutManager
        recycler_list.addItemDecoration(RecyclerSpace(AbViewUtil.dp2px(activity, 5f)))
        recycler_list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The next page loads once the last visible row is within two of the end. For
                // example, with 20 items loaded it loads when index 18 or later is visible.
                // canLoadMore is cleared first so later scroll events in the same gesture do not
                // request again.
                if (hasNext && canLoadMore) {
                    val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                    if (lastVisibleItemPosition >= adapter!!.getItemCount() - 2) {
                        canLoadMore = false
                        requestPage()
                    }
                }
            }
        })
        swipe_refresh?.setColorSchemeColors(ContextCompat.getColor(activity!!, R.color.subjectColor))
        swipe_refresh?.setOnRefreshListener { reload() }
        noDataView?.setOnClickListener {reload() }
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // The list loads when first seen (no list yet), and again when a ticket page has set the
        // persisted updateTime back to zero.
        if (tickets == null || updateTime == 0L) {
            // Storing a nonzero time means later visits skip the reload until updateTime is zero
            // again.
            updateTime = System.currentTimeMillis()
            reload()
        }
    }

    // This is true only between a successful response and the next request. It stays false after a
    // failed response, so scrolling cannot retry until reload.
    private var canLoadMore = false
    private var adapter: ScratchTicketAdapter? = null
    // A null value means no page has loaded since the last reload, so the next response rebuilds
    // the adapter.
    private var tickets: ArrayList<ScratchTicketItemRsp>? = null
    private var page = 1
    private var hasNext = true
    // Both values are backed by preferences under these keys, so they outlive the fragment, with
    // defaults of an empty string and 0.
    private val dataMd5Pref = NoNullSp({ "SCRATCH_TICKET_DATA_MD5" }, String::class.java, "")
    private val updateTimePref = NoNullSp({ "SCRATCH_UPDATE_DATA" }, Long::class.javaObjectType, 0L)
    private var dataMd5 by dataMd5Pref
    private var updateTime by updateTimePref

    private fun requestPage() {
        canLoadMore = false
        // If no successful response arrives within 10000 ms, the empty view is set to type 2; a
        // success sets canLoadMore and suppresses this.
        postDelayed(10000) {
            if (!canLoadMore) {
                noDataView?.setType(2)
            }
        }
        UserManager.instance.fetchScratchTicketList(page, 20, createCallback { rsp: BasePageRsp<ScratchTicketItemRsp> ->
            if (rsp.isSuccess && rsp.rows != null) {
                canLoadMore = true
                page++
                swipe_refresh?.isRefreshing = false
                noDataView?.visibility = View.GONE
                hasNext = rsp.hasNext
                // The first page after a reload copies its rows into a new list and attaches a
                // fresh adapter, while later pages append to that same list.
                if (tickets == null) {
                    tickets = ArrayList()
                    rsp.rows!!.forEach { tickets!!.add(it) }
                    if (tickets!!.isNotEmpty()) {
                        val shownTickets = tickets!!
                        adapter = ScratchTicketAdapter(shownTickets)
                        recycler_list.adapter = adapter
                        adapter!!.onItemClickListener = object : OnItemClickListener {
                            override fun onItemClick(view: View, position: Int) {
                                // A ticket with remainingTimes of zero only shows a toast and
                                // opens nothing.
                                if (shownTickets[position].remainingTimes == 0) {
                                    toast("此刮刮卡次数已用完")
                                } else {
                                    if (!shownTickets[position].isPlayIncentiveVideo) {
                                        openDetail(shownTickets[position].id)
                                    } else {
                                        // If the list's hash differs from the one saved at the
                                        // last openDetail, the detail opens from the dialog's
                                        // callback. If the list is unchanged since then, the
                                        // hashes match and it opens directly.
                                        if (dataMd5 != computeDataMd5()) {
                                            RewardDialogs.instance.showMessagePromptDialog("视频播放结束，即可刮奖") {
                                                openDetail(shownTickets[position].id)
                                            }
                                        } else {
                                            openDetail(shownTickets[position].id)
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // total is checked only on the first page, and zero or less sets the empty
                    // view to type 2.
                    if (rsp.total <= 0) {
                        noDataView?.setType(2)
                    }
                } else {
                    rsp.rows!!.forEach { tickets?.add(it) }
                    adapter?.setItems(tickets)
                    adapter?.notifyDataSetChanged()
                }
                // Once the response reports no next page, the adapter is flagged finished and the
                // scroll listener stops requesting.
                if (!hasNext) {
                    adapter?.isFinsh = true
                }
            } else {
                // A failed or row-less response leaves page unchanged and canLoadMore false, so
                // only reload can request again.
                noDataView?.setType(2)
                swipe_refresh?.isRefreshing = false
            }
        })
    }

    private fun reload() {
        page = 1
        tickets = null
        requestPage()
    }

    private fun computeDataMd5(): String {
        val data = tickets
        // The hash covers the string form of the whole loaded list, so a change in any row changes
        // it.
        return if (data == null) "" else Md5Util.md5Hex(data.string())
    }

    private fun updateDataMd5() {
        dataMd5 = computeDataMd5()
    }

    private fun openDetail(id: Long) {
        // Saving the hash before navigating gives the next click the list state at this moment to
        // compare against.
        updateDataMd5()
        ARouter.getInstance().build("/view/activity/scratch_ticket_detail").withLong("id", id).navigation()
    }

    override fun getLayoutId(): Int = R.layout.fragment_scratch_ticket

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
