/*
 * Shows the apprentice rank list held by the presenter's view model in a vertical RecyclerView.
 * Every data path goes through fillRankItems, which rebuilds the shared rankItems list and shows
 * or hides the empty view. Data reaches the list in three ways: by rereading the cached view-model
 * value on start and whenever the fragment becomes visible, by pushes through onChanged, and by a
 * login event that triggers a delayed reload. The presenter must be created in initView before any
 * of these paths run.
 */
package com.melnerex.desktop.mvp.view.fragment

import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.melnerex.apiclient.apis.adcamp.models.GetMyApprenticeRankListRsp
import com.melnerex.desktop.R
import com.melnerex.desktop.mvp.contract.fragment.ApprenticeListContract
import com.melnerex.desktop.mvp.presenter.shortvideo.ApprenticeListPresenter
import com.melnerex.desktop.mvp.presenter.shortvideo.ApprenticeListPresenter.ApprenticeListBean
import com.melnerex.desktop.recyclerview.adapter.ApprenticeListAdapter
import com.melnerex.desktop.utils.AppUtils
import com.melnerex.universal.base.BaseMvpFragment
import com.melnerex.universal.bus.LiveEventBus
import com.melnerex.universal.extentions.postDelayed
import kotlinx.android.synthetic.main.fragment_apprentice_list.*

/*
收徒排名
 */
class ApprenticeListFragment() : BaseMvpFragment<ApprenticeListPresenter>(), ApprenticeListContract.View {


    // Backing list shared with the adapter; fillRankItems clears and refills it in place, and the
    // adapter is handed it again through setItems.
    private val rankItems = ArrayList<ApprenticeListBean>()
    // Only an exact true skips the bottom-tab height binding; both null and false bind it.
    private var autoRefresh:Boolean? = null
    private var adapter: ApprenticeListAdapter? = null

    constructor(autoRefresh: Boolean?) : this(){
        this.autoRefresh = autoRefresh
    }

    override fun initView() {
        if (autoRefresh != true) {
            AppUtils.bindBottomTabHeight(view)
        }
        // Must be assigned before refreshFromViewModel below, which reads the view model through
        // mPresenter.
        mPresenter = ApprenticeListPresenter()
        mPresenter.bindView(this)

        LiveEventBus
            .get()
            .with("login_refresh_invite_to_earn_child", Boolean::class.javaObjectType)
            .observe(this , Observer {
                // A null event payload is ignored, so no reload happens.
                if (it == null) {
                    return@Observer
                }
                // Waits 500 ms, then rereads the cached view-model value rather than the event
                // payload.
                postDelayed(this, 500) {
                    refreshFromViewModel()
                    adapter?.setItems(rankItems)
                    adapter?.notifyDataSetChanged()
                }
            })

        // Fills rankItems before setupRankList so the adapter starts with any cached data.
        refreshFromViewModel()
        setupRankList(rankItems)
        noDataView.setType(2)
        // This runs after the first fill, so the empty view starts hidden even when the cached
        // list was empty.
        noDataView.gone()
    }

    private fun refreshFromViewModel()  {
        // When no value is cached, rankItems keeps its previous contents.
        if (mPresenter.getInvitedToEarnViewModel().myApprenticeRankList.value != null) {
            mPresenter.getInvitedToEarnViewModel()
                .myApprenticeRankList.value!!
                .also {
                    fillRankItems(it)
                }
        }
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        refreshFromViewModel()
        adapter?.setItems(rankItems)
        adapter?.notifyDataSetChanged()
    }

    override fun onChanged(data: Any) {
        // Updates that arrive while the fragment is hidden are dropped; onSupportVisible later
        // rereads the view model instead.
        if (!isSupportVisible) {
            return
        }
        when (data) {
            is GetMyApprenticeRankListRsp -> {
                fillRankItems(data)
                adapter?.setItems(rankItems)
                adapter?.notifyDataSetChanged()
            }
        }
    }

    private fun setupRankList(list: ArrayList<ApprenticeListBean>) {
        val layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        layoutManager.isSmoothScrollbarEnabled = true
        layoutManager.isAutoMeasureEnabled = true

        recycler_rank_list.layoutManager =  (layoutManager)
        recycler_rank_list.isNestedScrollingEnabled = (false)
        recycler_rank_list.setHasFixedSize(true)

        adapter = ApprenticeListAdapter(list).also {
            recycler_rank_list.adapter = it
            it.notifyDataSetChanged()
        }
    }

    // The rank is the 1-based position in the response, so the third entry gets rank 3. A null
    // headUrl, nickName or registerTime throws a NullPointerException through the !! operator.
    private fun fillRankItems(rsp: GetMyApprenticeRankListRsp) {
        rankItems.clear()
        rsp.apprenticeInfos.forEachIndexed { index, apprenticeRankInfo ->
            rankItems.add(
                ApprenticeListBean(
                    index + 1,
                    apprenticeRankInfo.headUrl!!,
                    apprenticeRankInfo.nickName!!,
                    apprenticeRankInfo.userId.toString(),
                    apprenticeRankInfo.registerTime!!
                )
            )
        }
        // The empty view is shown only when the response held zero entries.
        if (rankItems.size == 0) {
            noDataView.visibility = View.VISIBLE
        } else {
            noDataView.visibility = View.GONE
        }
    }

    override fun getLayoutId() = R.layout.fragment_apprentice_list

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
