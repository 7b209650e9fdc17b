/*
 * On attach, feeds two sources into the HomeViewModel owned by the attached view: a stream of
 * unread counts from HomeModelImpl, and the user's base info from UserManager. The view is cast to
 * LifecycleOwner and ViewModelStoreOwner and is also registered as the unread-count observer, so
 * it must be all three. Every subscription ends with the view's lifecycle.
 */
package com.melnerex.desktop.mvp.presenter.activity

import android.annotation.SuppressLint
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.trello.rxlifecycle2.android.lifecycle.kotlin.bindToLifecycle
import com.melnerex.desktop.data.UserManager
import com.melnerex.desktop.mvp.contract.activity.HomeContract
import com.melnerex.desktop.mvp.model.HomeModelImpl
import com.melnerex.desktop.mvp.model.viewmodel.HomeViewModel
import com.melnerex.universal.base.BasePresenter
import com.melnerex.universal.bus.LiveEventBus
import com.melnerex.universal.extentions.iOToMain
import com.melnerex.universal.extentions.observeIO

/**
 * 首页的Presenter：把未读消息数和用户信息放进activity共享的[HomeViewModel]，
 * 底部tab的页面从那里读取。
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

    /**
     * Created on first use from the view's ViewModelStore, so it must not be read before
     * attachView has set mView.
     */
    val homeViewModel: HomeViewModel by lazy {
        ViewModelProvider(mView as ViewModelStoreOwner).get(HomeViewModel::class.java)
    }

    @SuppressLint("CheckResult")
    override fun attachView(view: HomeContract.View?) {
        // This call must come first, because the lazy homeViewModel and the casts below all read
        // mView.
        super.attachView(view)
        // 未读消息数 -> 我的tab上的红点
        homeViewModel.unreadCount.observe(mView as LifecycleOwner, mView!!)
        // The subscription is bound to the view's lifecycle so that it stops with the view; each
        // emitted count is posted to unreadCount, which reaches the observer registered above.
        model.observePosition().observeIO().iOToMain().bindToLifecycle(mView as LifecycleOwner)
            .subscribe { homeViewModel.unreadCount.postValue(it) }
        postUserInfo()
        // 游客登录后再放一次，我的页的头部和邀请码才是登录的用户
        LiveEventBus.get().with("login_refresh_home", Boolean::class.java).observe(mView as LifecycleOwner, Observer<Boolean> { postUserInfo() })
    }

    /**
     * Asks UserManager to refresh with false and, in its callback, posts the header image,
     * nickname and invitation code. If no base info is available, nothing is posted and the
     * previous value stays.
     */
    private fun postUserInfo() = UserManager.refreshUserBaseInfo(false) {
        UserManager.getUserBaseInfo()?.let {
            homeViewModel.userInfo.postValue(UserInfo(it.userHead, it.nickName, it.invitationCode))
        }
    }
}
