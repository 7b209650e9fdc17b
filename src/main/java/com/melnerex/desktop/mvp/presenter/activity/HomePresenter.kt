package com.melnerex.desktop.mvp.presenter.activity

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.melnerex.desktop.data.UserManager
import com.melnerex.desktop.mvp.contract.activity.HomeContract
import com.melnerex.desktop.mvp.model.HomeModelImpl
import com.melnerex.desktop.mvp.model.viewmodel.HomeViewModel
import com.melnerex.universal.base.BasePresenter
import com.melnerex.universal.bus.LiveEventBus
import com.trello.rxlifecycle2.android.lifecycle.kotlin.bindToLifecycle
import com.melnerex.universal.extentions.doOnCallback

/**
 * 首页：底部"我的"红点的未读消息数，以及各 tab 共用的用户信息与账户信息
 */
class HomePresenter : BasePresenter<HomeContract.View>() {

    data class UserAccountInfo(
        var cashBalance: Double,
        var accumulatedEarnings: Double,
        var gameEarn: Double,
        var invitationEarn: Double,
        var todayUserEarn: Double,
        var goldCoinBalance: Long,
        var readEarn: Double
    )

    data class UserInfo(
        var headerImg: String?,
        var nickname: String?,
        var invitationCode: String?
    )

    private val model = HomeModelImpl()

    val homeViewModel: HomeViewModel by lazy {
        ViewModelProvider(mView as FragmentActivity).get(HomeViewModel::class.java)
    }

    /**
     * The view receives the unread count; the count and the user info are loaded now and again
     * after each login.
     */
    fun attach(view: HomeContract.View) {
        attachView(view)
        val activity = view as FragmentActivity
        homeViewModel.unreadCount.observe(activity, view)
        LiveEventBus.get().with("login_refresh_home", Boolean::class.java)
            .observe(activity, Observer { refresh() })
        refresh()
    }

    private fun refresh() {
        model.observePosition()
            .bindToLifecycle(mView as FragmentActivity)
            .doOnCallback { homeViewModel.unreadCount.postValue(it) }
        UserManager.refreshUserBaseInfo(false) {
            UserManager.getUserBaseInfo()?.let {
                homeViewModel.userInfo.postValue(UserInfo(it.userHead, it.nickName, it.invitationCode))
            }
        }
    }
}
