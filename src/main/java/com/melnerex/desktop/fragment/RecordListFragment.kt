/*
 * Shows a paged list of either gold coin records or flow amount records for the logged-in user,
 * picked by the "cid" argument. Pages of 20 rows come from UserManager. The first page after a
 * reset builds a new list and adapter, and later pages append to that same list. A scroll listener
 * asks for the next page near the end, while pull-to-refresh, a local broadcast and onResume reset
 * the state and reload. page, hasNext and isLoading are shared by both record types, and only the
 * type matching recordType is ever requested.
 */
package com.melnerex.desktop.fragment

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.abase.util.AbViewUtil
import com.abase.view.weight.RecyclerSpace
import com.wj.ktutils.startActivity
import com.wj.ui.base.BaseFragment
import com.melnerex.apiclient.apis.adcamp.models.UserFlowAmountListRsp
import com.melnerex.apiclient.apis.adcamp.models.UserGoldCoinFlowAmountListRsp
import com.melnerex.desktop.R
import com.melnerex.desktop.adapter.CoinRecordListAdapter
import com.melnerex.desktop.adapter.RecordListAdapter
import com.melnerex.desktop.data.UserManager
import com.melnerex.desktop.mvp.view.activity.LoginActivity
import com.melnerex.universal.extentions.createCallback
import com.melnerex.universal.extentions.registerLocalBroadcast
import kotlinx.android.synthetic.main.fragment_record.*

class RecordListFragment : BaseFragment() {

    // Adapter for type "2"; stays null until the first page of flow records arrives.
    private var recordAdapter: RecordListAdapter? = null
    private var coinAdapter : CoinRecordListAdapter? = null
    // Holds every flow row loaded so far; null means the next successful response is treated as
    // page one.
    private var flowRecords: ArrayList<UserFlowAmountListRsp>? = null
    private var coinFlowRecords : ArrayList<UserGoldCoinFlowAmountListRsp>? = null
    // "1" shows gold coin records, "2" shows flow amount records
    private var recordType = ""
    // Next page to request; it advances only after a successful response.
    private var page = 1
    // Copied from each successful response; while false, scrolling requests nothing more.
    private var hasNext = true
    // Blocks a second scroll-triggered request while one is in flight; the callback clears it on
    // success and failure alike.
    private var isLoading = false

    companion object {
        /**
         * init reads "cid" back with non-null assertions, so the fragment must be created here
         * with a non-null cid.
         */
        fun newInstance(cid: String): RecordListFragment {
            val fragment = RecordListFragment()
            val bundle = Bundle()
            bundle.putString("cid", cid)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun setContentView(): Int {
        return R.layout.fragment_record
    }

    override fun init() {

        recordType = arguments!!.getString("cid")!!

        val layoutManager = LinearLayoutManager(
            activity,
            LinearLayoutManager.VERTICAL, false
        )
        recycler_view.layoutManager = layoutManager
        recycler_view.addItemDecoration(RecyclerSpace(AbViewUtil.dp2px(activity, 14f)))

        // The "refreshRecordListFragment" local broadcast reloads from page one, the same as a
        // swipe refresh.
        registerLocalBroadcast("refreshRecordListFragment"){
            refresh()
        }

        // Load the next page once the list is scrolled near its end
        recycler_view.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                if (recordType == "1"){

                    if (hasNext) {
                        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                        // With 20 items loaded, itemCount is 20, so the next page loads once the
                        // last visible position reaches 18.
                        if (!isLoading && lastVisibleItemPosition >= coinAdapter!!.itemCount - 2) {
                            loadCoinRecords()
                        }
                    }
                }

                if (recordType == "2"){
                    if (hasNext) {
                        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                        if (!isLoading && lastVisibleItemPosition >= recordAdapter!!.itemCount - 2) {
                            loadFlowRecords()
                        }
                    }

                }
            }
        })

        swipe_refresh?.setColorSchemeColors(ContextCompat.getColor(activity!!, R.color.subjectColor))
        swipe_refresh?.setOnRefreshListener {
            refresh()
        }
    }

    fun refresh(){
        // Clearing both lists makes the next response rebuild the adapter instead of appending to
        // stale rows.
        page = 1
        flowRecords = null
        coinFlowRecords = null

        if (recordType == "1"){
            loadCoinRecords()
        }

        if (recordType == "2"){
            loadFlowRecords()
        }
    }

    private fun loadCoinRecords(){

        // A userId of 0 means no logged-in user, and then no request is made.
        if (UserManager.instance.userId != 0L) {

            isLoading = true
            UserManager.instance.fetchGoldCoinFlowAmountList(20, page, createCallback() {
                isLoading = false
                if (it.isSuccess && it.rows != null) {
                    // page moves on only here, so a failed request leaves the same page to be
                    // asked for again.
                    page++

                    swipe_refresh?.isRefreshing = false

                    hasNext = it.hasNext

                    // A null list marks the first page after a reset, so a new list and a new
                    // adapter replace whatever the recycler showed.
                    if (coinFlowRecords == null) {
                        coinFlowRecords = ArrayList()
                        for (rsp in it.rows!!) {
                            coinFlowRecords!!.add(rsp)
                        }
                        coinAdapter = CoinRecordListAdapter(coinFlowRecords!!)
                        if (recordType == "1")
                            recycler_view?.adapter = coinAdapter

                        // A total of zero or less switches failView to its type 5 state while the
                        // empty adapter stays attached.
                        if (it.total <= 0L){
                            failView?.setType(5)
                            swipe_refresh?.isRefreshing = false
                        }

                    } else {
                        for (rsp in it.rows!!) {
                            coinFlowRecords!!.add(rsp)
                        }
                        // Later pages append to the same list, then hand it back to the adapter
                        // and redraw all rows.
                        coinAdapter!!.setRecords(coinFlowRecords)
                        coinAdapter!!.notifyDataSetChanged()
                    }

                    // Marks the adapter finished once the server reports no further pages.
                    if (!hasNext && coinAdapter != null) {
                        coinAdapter!!.isFinsh = true
                    }
                }else{
                    // An unsuccessful response or null rows switch failView to type 1, and page
                    // and the list stay unchanged.
                    failView?.setType(1)
                }
            })
        }
    }


    // Same flow as loadCoinRecords, but for flow amount rows, flowRecords and recordAdapter under
    // type "2".
    private fun loadFlowRecords(){

        if (UserManager.instance.userId != 0L) {

            isLoading = true
            UserManager.instance.fetchFlowAmountList(20, page, createCallback() {
                isLoading = false
                if (it.isSuccess && it.rows != null) {
                    page++

                    swipe_refresh?.isRefreshing = false

                    hasNext = it.hasNext

                    if (flowRecords == null) {
                        flowRecords = ArrayList()
                        for (rsp in it.rows!!) {
                            flowRecords!!.add(rsp)
                        }
                        recordAdapter = RecordListAdapter(flowRecords!!)
                        if (recordType == "2")
                            recycler_view?.adapter = recordAdapter

                        if (it.total <= 0L){
                            failView?.setType(5)
                            swipe_refresh?.isRefreshing = false
                        }

                    } else {
                        for (rsp in it.rows!!) {
                            flowRecords!!.add(rsp)
                        }
                        recordAdapter!!.setRecords(flowRecords)
                        recordAdapter!!.notifyDataSetChanged()
                    }

                    if (!hasNext && recordAdapter != null) {
                        recordAdapter!!.isFinsh = true
                    }
                }else{
                    failView?.setType(1)
                }
            })
        }
    }


    // Each time the fragment returns to the foreground, it either opens login or repeats the
    // refresh reset and reloads page one.
    override fun onResume() {
        super.onResume()

        if (UserManager.instance.userId == 0L){
            this.activity!!.startActivity<LoginActivity>()

        }else{

            page = 1
            flowRecords = null
            coinFlowRecords = null

            if (recordType == "1"){
                loadCoinRecords()
            }

            if (recordType == "2"){
                loadFlowRecords()
            }
        }
    }
}
