/*
 * Shows the user's feedback records as a paged list, fetched 20 rows at a time through
 * UserManager.fetchFeelBackList. initView connects scroll-to-load, pull-to-refresh and taps on
 * noDataView to requestFeedbackList, then makes the first request. The pageLoaded flag is cleared
 * when a request starts and set again only on a successful response, so scrolling cannot start a
 * second load while one is pending. Refresh resets pageIndex and feedbackList, so the next
 * response builds a new list and adapter instead of appending.
 */
package com.melnerex.desktop.mvp.view.activity

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.melnerex.apiclient.apis.adcamp.models.FeelBackListRsp
import com.melnerex.desktop.R
import com.melnerex.desktop.data.UserManager
import com.melnerex.desktop.mvp.contract.activity.FeedbackListContract
import com.melnerex.desktop.utils.AppUtils
import com.melnerex.universal.adapter.SuggestionAdapter
import com.melnerex.universal.base.BaseMvpActivity
import com.melnerex.universal.extentions.createCallback
import com.melnerex.universal.extentions.postDelayed
import kotlinx.android.synthetic.main.activity_feedback_list.*

/**
 * 反馈记录
 */
@Route(path = "/view/activity/feed_back_list")
class FeedbackListActivity : BaseMvpActivity<Any>() ,FeedbackListContract.View{

    // True only from a successful response until the next request starts; it gates both scroll
    // loading and the 10-second timeout check.
    private var pageLoaded = false
    private var adapter : SuggestionAdapter? = null
    // Null means the next successful response starts a fresh list and adapter; non-null means rows
    // are appended.
    private var feedbackList : ArrayList<FeelBackListRsp>? = null
    private var defaultStyle = 0
    // One-based number of the next page to request.
    private var pageIndex = 1
    // Copied from each response's hasNext; once false, scrolling no longer triggers loads.
    private var hasNextPage = true
    override fun getLayoutId(): Int {
        return R.layout.activity_feedback_list
    }

    override fun initView() {
        setToolbarTitle("反馈记录")
        AppUtils.styleSplitBar(ll_container)
        defaultStyle = R.style.picture_default_style
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        recyclerView.layoutManager = layoutManager
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // 滑到倒数第二项时加载下一页
                if (hasNextPage && pageLoaded) {
                    val lastVisible = layoutManager.findLastVisibleItemPosition()
                    // Example: with 20 items loaded, 20 - 2 = 18, so a load starts once position
                    // 18 or 19 is visible.
                    if (lastVisible >= adapter!!.itemCount - 2) {
                        pageLoaded = false
                        requestFeedbackList()
                    }
                }
            }
        })
        swiprefres?.setColorSchemeColors(ContextCompat.getColor(this, R.color.subjectColor));
        swiprefres?.setOnRefreshListener {
            // Clearing the list makes the response path rebuild the adapter from page 1.
            pageIndex = 1
            feedbackList = null
            requestFeedbackList()
        }
        noDataView?.setOnClickListener {
            requestFeedbackList()
        }
        requestFeedbackList()
    }


    private fun requestFeedbackList(){
        pageLoaded = false
        // If no successful response arrives within 10 seconds, noDataView is set to type 1; the
        // view change is posted to the UI thread.
        postDelayed(10000L) {
            if (!pageLoaded) {
                runOnUiThread {
                    noDataView?.setType(1)
                }

            }
        }
        UserManager.fetchFeelBackList(
            20,
            pageIndex,
            createCallback {
                // Failed calls and responses with null rows both go to the else branch.
                if (it.isSuccess && it.rows != null) {
                    pageLoaded = true
                    // The index only advances on success, so a failed page is requested again with
                    // the same number.
                    pageIndex++
                    swiprefres?.isRefreshing = false
                    noDataView?.visibility = View.GONE
                    hasNextPage = it.hasNext
                    if (feedbackList == null) {
                        feedbackList = arrayListOf()
                        for (row in it.rows!!) {
                            this.feedbackList!!.add(row)
                        }
                        // The adapter is built only from a non-empty list; a total of 0 or less
                        // sets noDataView to type 3.
                        if (feedbackList!!.isNotEmpty()) {
                            adapter = SuggestionAdapter(feedbackList!!)
                        }
                        recyclerView.adapter = adapter
                        if (it.total <= 0) {
                            noDataView?.setType(3)
                        }
                    } else {
                        for (row in it.rows!!) {
                            this.feedbackList!!.add(row)
                        }
                        // Later pages go into the same list, and notifyDataSetChanged redraws
                        // every row.
                        adapter?.arts = feedbackList
                        adapter?.notifyDataSetChanged()
                    }
                    // Marks the adapter finished once the last page has arrived.
                    if (!hasNextPage && adapter != null) {
                        adapter!!.isFinsh = true
                    }
                } else {
                    // pageLoaded stays false here, so scrolling will not retry; tapping noDataView
                    // requests the same page again.
                    swiprefres?.isRefreshing = false
                    noDataView?.setType(1)
                }
            }
        )
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when(v?.id){
        }
    }
}
