/*
 * Shows the invitation screen: the user's rank, apprentice count, invitation earnings and cash
 * balance, with a prize marquee. It refreshes when the fragment becomes visible, is unhidden or
 * gets a login-refresh event. initView binds a new presenter first. refreshData then reads cached
 * values from the presenter's view models and, when account info is missing, builds it from two
 * chained UserManager fetches. Later view-model updates come through onChanged into the same
 * update methods, but only while the fragment is support-visible.
 */
package com.melnerex.desktop.mvp.view.fragment

import android.annotation.SuppressLint
import android.view.View
import android.widget.ScrollView
import androidx.lifecycle.Observer
import com.melnerex.apiclient.apis.adcamp.models.GetMyApprenticeRankListRsp
import com.melnerex.desktop.R
import com.melnerex.desktop.data.UserManager
import com.melnerex.desktop.mvp.contract.fragment.InvitationContract
import com.melnerex.desktop.mvp.presenter.activity.HomePresenter
import com.melnerex.desktop.mvp.presenter.shortvideo.InvitationPresenter
import com.melnerex.desktop.mvp.presenter.shortvideo.InvitedToEarnPresenter
import com.melnerex.desktop.utils.AppUtils
import com.melnerex.desktop.utils.ShareUtils
import com.melnerex.universal.aspect.annotations.Debounce
import com.melnerex.universal.base.BaseMvpFragment
import com.melnerex.universal.bus.LiveEventBus
import com.melnerex.universal.extentions.postDelayed
import kotlinx.android.synthetic.main.fragment_invitation.*

class InvitationFragment(private var showOnStart: Boolean? = null) :
    BaseMvpFragment<InvitationPresenter>(), InvitationContract.View {

    // Maps view ids to actions. initView registers this fragment as the listener for each key, and
    // onClick runs the action for the tapped view's id.
    private var clickActions: Map<Int, () -> Unit> = mapOf(
        R.id.ib_invitation to { ShareUtils.loadInvitationShare(1) }
    )

    override fun initView() {
        // The bottom tab height is bound only when showOnStart is null or false.
        if (showOnStart != true) AppUtils.bindBottomTabHeight(view)

        // This must run before refreshData, which reads the presenter's view models.
        mPresenter = InvitationPresenter().apply { bindView(this@InvitationFragment) }

        LiveEventBus.get().with("login_refresh_invite_to_earn_child", Boolean::class.java)
            .observe(this, Observer { isLogin ->
                isLogin ?: return@Observer
                // After a login event, the refresh and marquee fetch wait 500 ms instead of
                // running at once.
                this@InvitationFragment.postDelayed(500) {
                    refreshData()
                    UserManager.fetchInvitationPrizeLamps { rsp ->
                        invitation_marquee.setTextSpeed(1f)
                        invitation_marquee.setContent(rsp.prizeMarquee)
                    }
                }
            })

        // Only the keys are used to register listeners. The views are looked up in this
        // fragment's view, and onClick runs the matching action.
        clickActions.forEach { (id, _) ->
            view!!.findViewById<View>(id).setOnClickListener(this)
        }

        refreshData()

        ll_sliding_to_bottom.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                onClickDebounced(v)
            }

            // onClick only delegates here, so this annotation sits on the method that actually
            // scrolls to the bottom.
            @Debounce(800)
            fun onClickDebounced(v: View) {
                s_container.fullScroll(ScrollView.FOCUS_DOWN)
            }
        })
    }

    private fun refreshData() {
        // When the fragment is not visible, this returns at once and nothing is updated. This
        // includes calls made before the fragment is shown.
        if (!isVisible) return

        mPresenter.getInvitedToEarnViewModel().invitationRankingList.value?.let { updateRank(it) }

        // Without cached account info, assemble it from the account info and today's earnings
        mPresenter.getHomeViewModel().userAccountInfo.value?.let { updateIncome(it) }
            ?: HomePresenter.UserAccountInfo(.0, .0, .0, .0, .0, 0, .0).apply {
                // This branch runs only when no cached account info exists. The all-zero object is
                // filled with balances first and then today's earnings. If getUserAccountInfo
                // returns null, both balances stay 0.0.
                UserManager.fetchUserAccountInfoThrottled {
                    UserManager.getUserAccountInfo()?.let { rsp ->
                        this.cashBalance = rsp.userBalance
                        this.goldCoinBalance = rsp.userGoldCoinBalance
                        this.accumulatedEarnings = rsp.totalAmount
                    }

                    UserManager.fetchTodayEarnMoney(false) {
                        this.gameEarn = it.gameEarn
                        this.invitationEarn = it.invitationEarn
                        this.todayUserEarn = it.userEarn
                        this.readEarn = it.readEarn

                        // The income views are updated only after both fetches have completed,
                        // inside the innermost callback.
                        updateIncome(this)
                    }
                }
            }

        mPresenter.getInvitedToEarnViewModel().myApprenticeRankList.value?.let { updateApprenticeCount(it) }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            refreshData()
            UserManager.fetchInvitationPrizeLamps { rsp ->
                invitation_marquee.setTextSpeed(1f)
                invitation_marquee.setContent(rsp.prizeMarquee)
            }
        }
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        refreshData()
        UserManager.fetchInvitationPrizeLamps { rsp ->
            invitation_marquee.setTextSpeed(1f)
            invitation_marquee.setContent(rsp.prizeMarquee)
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_invitation

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // Updates that arrive while not support-visible are dropped. onSupportVisible then calls
    // refreshData, which reads the cached values again.
    override fun onChanged(t: Any?) {
        if (!isSupportVisible) return
        when (t) {
            is HomePresenter.UserAccountInfo -> {
                updateIncome(t)
            }
            is InvitedToEarnPresenter.InvitationRankResult -> {
                updateRank(t)
            }

            is GetMyApprenticeRankListRsp -> {
                updateApprenticeCount(t)
            }
        }
    }

    override fun onClick(v: View?) {
        if (v == null) return
        // Ids with no entry in clickActions are ignored.
        clickActions[v.id]?.invoke()
    }

    private fun updateRank(rank: InvitedToEarnPresenter.InvitationRankResult) {
        tv_my_rank.text = "${rank.myRank}"
    }

    private fun updateApprenticeCount(rsp: GetMyApprenticeRankListRsp) {
        // The count is the number of apprenticeInfos entries. For example, three entries show "3"
        // in both views.
        val apprenticeCount = "${rsp.apprenticeInfos.size}"
        tv_my_apprentice.text = apprenticeCount
        tv_my_apprentice_count.text = apprenticeCount
    }

    @SuppressLint("SetTextI18n")
    private fun updateIncome(accountInfo: HomePresenter.UserAccountInfo) {
        // When the layout's views are not available, such as a fetch callback arriving without a
        // view, this returns without updating anything.
        if (tv_total_income == null) return
        // Doubles are shown with their default string form, so 3.0 appears as "3.0" and 12.5 as
        // "12.5".
        tv_total_income.text = "${accountInfo.invitationEarn}"
        tv_invitation_earn.text = "${accountInfo.invitationEarn}"
        tv_cash_balance.text = "${accountInfo.cashBalance}"
    }
}
