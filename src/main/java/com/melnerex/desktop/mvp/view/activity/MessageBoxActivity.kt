/*
 * Shows a paged list of system messages for a logged-in user and loads more pages as the list is
 * scrolled. Three paths start a load. Pull-to-refresh and a tap on the empty view both reset page
 * to 1 and call checkNetworkAndLoad, which starts a ten-second answer check before fetching.
 * Scrolling near the end calls fetchMessages directly. The page, hasMore, loaded and answered
 * fields are shared by these paths and the response callback. That callback either builds a new
 * adapter from the first page or appends later pages to the same list.
 */
package com.melnerex.desktop.mvp.view.activity

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.abase.view.weight.RecyclerSpace
import com.alibaba.android.arouter.facade.annotation.Route
import com.melnerex.apiclient.apis.adcamp.enums.MessageClassification
import com.melnerex.apiclient.apis.adcamp.models.BasePageRsp
import com.melnerex.apiclient.apis.adcamp.models.MessageDTO
import com.melnerex.desktop.R
import com.melnerex.desktop.adapter.MessageAdapter
import com.melnerex.desktop.data.UserManager
import com.melnerex.desktop.mvp.contract.activity.MessageBoxContract
import com.melnerex.desktop.utils.AppUtils
import com.melnerex.universal.base.BaseMvpActivity
import com.melnerex.universal.extentions.createCallback
import com.melnerex.universal.extentions.postDelayed
import com.melnerex.universal.extentions.toast
import com.melnerex.universal.widget.NoDataView
import com.melnerex.universal.widget.SwipeRefreshLayoutCompat

/**
 * Registers the activity with ARouter under this path so it can be opened by route instead of by
 * class.
 */
@Route(path = "/view/activity/message_box")
class MessageBoxActivity : BaseMvpActivity<Any>(), MessageBoxContract.View {
    /**
     * The backing list handed to the adapter; it is null until the first non-empty page arrives
     * and is reset to null whenever page 1 is answered again.
     */
    private var messages: ArrayList<MessageDTO>? = null
    var adapter: MessageAdapter? = null

    private var noDataView: NoDataView? = null

    /**
     * The next page number to request: it starts at 1, goes up only after a successful non-empty
     * page, and goes back to 1 on refresh or an empty-view tap.
     */
    private var page = 1
    /**
     * Holds the response's hasNext; once it is false, scrolling stops asking for more pages.
     */
    var hasMore = true
    /**
     * Acts as the scroll gate: it is cleared while a scroll-triggered request is in flight, so
     * later scroll events do not send the same request again.
     */
    var loaded = false
    /**
     * Cleared at the start of each checked load and set by any successful response; the delayed
     * check reads it to decide whether to show the no-network state.
     */
    private var answered = false

    override fun initView() {
        AppUtils.styleSplitBar(findViewById<LinearLayout>(R.id.ll_container))
        setToolbarTitle("消息盒子")
        // Without a login the activity closes before any list wiring or request, so no callback
        // runs against an unset view.
        if (!UserManager.checkLoginOrRoute()) {
            finish()
            return
        }
        noDataView = findViewById(R.id.nomessage)
        val c: Context = this@MessageBoxActivity
        val layoutManager = LinearLayoutManager(c, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(R.id.recycler_list).layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.recycler_list)
            .addItemDecoration(RecyclerSpace(12))
        findViewById<RecyclerView>(R.id.recycler_list).apply {
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val pos = layoutManager.findFirstVisibleItemPosition()
                    // The refresh gesture is enabled only when findFirstVisibleItemPosition
                    // returns a real position, not RecyclerView.NO_POSITION (-1).
                    this@MessageBoxActivity.findViewById<SwipeRefreshLayoutCompat>(R.id.swipe_refresh)?.isEnabled = pos >= 0
                    if (hasMore && loaded) {
                        val lastVisibleItemPosition: Int = layoutManager.findLastVisibleItemPosition()
                        // Loads ahead of the end: with 20 items (positions 0–19) the threshold is
                        // 18, so seeing item 18 requests the next page.
                        if (lastVisibleItemPosition >= this@MessageBoxActivity.adapter!!.itemCount - 2) {
                            loaded = false
                            fetchMessages()
                        }
                    }
                }
            })
        }
        findViewById<SwipeRefreshLayoutCompat>(R.id.swipe_refresh)?.run {
            setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
                override fun onRefresh() {
                    // Only the page number is reset here; the old list stays on screen until the
                    // page-1 response replaces it.
                    page = 1
                    checkNetworkAndLoad()
                }
            })
        }
        findViewById<SwipeRefreshLayoutCompat>(
            R.id.swipe_refresh
        )?.setColorSchemeColors(ContextCompat.getColor(c, R.color.subjectColor))
        noDataView?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                page = 1
                // Puts the list back into a loading state and hides the empty view before
                // retrying, matching what the timeout path undid.
                findViewById<SwipeRefreshLayoutCompat>(R.id.swipe_refresh)?.isRefreshing = true
                findViewById<SwipeRefreshLayoutCompat>(R.id.swipe_refresh)?.visibility = View.VISIBLE
                noDataView?.visibility = View.GONE
                checkNetworkAndLoad()
            }
        })
        noDataView?.gone()
        checkNetworkAndLoad()
    }

    private fun checkNetworkAndLoad() {
        // Resetting this flag keeps an earlier success from hiding a timeout for this new request.
        answered = false
        // Runs ten seconds after the request starts: without a successful answer by then, the list
        // gives way to the no-network toast and the empty view.
        postDelayed(10000L) {
            if (!answered) {
                findViewById<SwipeRefreshLayoutCompat>(R.id.swipe_refresh)?.isRefreshing = false
                toast(getString(R.string.no_newwork_tips))
                findViewById<SwipeRefreshLayoutCompat>(R.id.swipe_refresh)?.visibility = View.GONE
                noDataView?.visibility = View.VISIBLE
            }
        }
        // Scroll-triggered loads call fetchMessages directly, so they skip this ten-second check.
        fetchMessages()
    }

    private fun fetchMessages() {
        UserManager.fetchMessage(MessageClassification.SysMessage,page, createCallback<BasePageRsp<MessageDTO>> {
            // A failed response leaves the page to the no-network check and lets scrolling ask for
            // the same page again; an empty page leaves page, loaded and hasMore unchanged, so
            // scrolling does not fetch again.
            if (!it.isSuccess) {
                loaded = true
                return@createCallback
            }
            answered = true
            // A page-1 result drops the old list and adapter so that a refresh replaces the
            // contents instead of appending to them, or shows the empty view when it is empty.
            if (page == 1 && adapter != null) {
                adapter = null
                messages = null
                findViewById<RecyclerView>(R.id.recycler_list)?.adapter = null
            }
            if(it.rows!!.isNotEmpty()){
                loaded = true
                // Taken from the response of every non-empty page, so the last page fetched
                // decides whether scrolling continues.
                hasMore = it.hasNext

                findViewById<SwipeRefreshLayoutCompat>(R.id.swipe_refresh).let {
                    it?.isRefreshing = false
                    it?.visibility = View.VISIBLE
                    noDataView?.visibility = View.GONE
                }
                if (messages == null) {
                    messages = ArrayList()
                    // Copies the rows into a fresh list owned by this activity, which later pages
                    // append to.
                    it.rows!!.forEach { item ->
                        messages!!.add(item)
                    }
                    if (messages != null) {
                        adapter = MessageAdapter(messages!!)
                    }
                    findViewById<RecyclerView>(R.id.recycler_list)?.adapter = adapter
                    // Switches the empty view to type 4 when the response reports a non-positive
                    // total, even though rows arrived.
                    if (it.total <= 0) {
                        noDataView?.setType(4)
                    }
                } else {
                    it.rows!!.forEach { item ->
                        messages!!.add(item)
                    }
                    // The same list object grows in place; notifyDataSetChanged then redraws every
                    // row rather than only the appended range.
                    adapter?.setMessages(messages)

                    adapter?.notifyDataSetChanged()
                }
                // The adapter is told that no further pages exist once hasNext is false.
                if (!hasMore && adapter != null) {
                    adapter!!.isFinsh = true
                }
                // Example: after a non-empty page 1, page becomes 2, so the next scroll near the
                // end requests page 2.
                page++
            }else{
                // An empty page still stops the refresh spinner, so a pull-to-refresh that returns
                // nothing does not keep spinning.
                findViewById<SwipeRefreshLayoutCompat>(R.id.swipe_refresh)?.isRefreshing = false
                // With no adapter, the first page returned nothing, so the empty view is shown;
                // otherwise the list is marked as finished.
                if (adapter == null) {
                    noDataView?.setType(4)
                }
                adapter?.isFinsh = true
            }
        })
    }

    /**
     * Supplies the layout that holds the views looked up by ID in this class.
     */
    override fun getLayoutId(): Int = R.layout.activity_message_box
}
