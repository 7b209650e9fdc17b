/*
 * Runs the short-video "mine" screen. On attach, it subscribes the view to LiveData in two view
 * models scoped to the host activity. Each load or check method fetches through UserManager, posts
 * the result to those view models, and returns an Observable that emits true once. Today's sign-in
 * state lives in the signInInfo field and in a JSON string held by the NoNullSp delegate.
 * getSignInInfo reloads from that string when the field is null. attachView must run first,
 * because the lazy view models cast mView to MineFragment and need its activity.
 */
package com.melnerex.desktop.mvp.presenter.shortvideo

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import io.reactivex.Observable
import io.reactivex.subjects.SingleSubject
import com.google.gson.Gson
import com.melnerex.apiclient.apis.adcamp.enums.AdveringSpaceName
import com.melnerex.apiclient.apis.adcamp.enums.MessageClassification
import com.melnerex.apiclient.apis.adcamp.models.GetH5AdReq
import com.melnerex.apiclient.apis.adcamp.models.GetH5AdRsp
import com.melnerex.apiclient.apis.adcamp.models.MessageDTO
import com.melnerex.desktop.app.AppDataBase
import com.melnerex.desktop.data.UserManager
import com.melnerex.desktop.mvp.contract.fragment.MineContract
import com.melnerex.desktop.mvp.model.enums.WallpaperTab
import com.melnerex.desktop.mvp.model.viewmodel.HomeViewModel
import com.melnerex.desktop.mvp.model.viewmodel.MineViewModel
import com.melnerex.desktop.mvp.presenter.activity.HomePresenter
import com.melnerex.desktop.mvp.view.fragment.MineFragment
import com.melnerex.universal.base.BasePresenter
import com.melnerex.universal.extentions.NoNullSp
import java.util.Date

class MinePresenter : BasePresenter<MineContract.View?>() {

    data class Counter(var type: WallpaperTab, var count: Int)

    data class MessageList(var messages: List<MessageDTO>)

    /**
     * updateTime is stamped when the data is fetched. checkSignIn compares its calendar day with
     * today to decide whether the data is still current.
     */
    data class TodaySignIn(
        var isSignIn: Boolean,
        var signInDayCount: Int,
        var tomorrowSignInGold:Int,
        var updateTime: Date
    )
    data class SignInDialogData(
        val gold: Int,
        val isDownload: Boolean,
        val isInstall: Boolean
    )

    /**
     * This is null until it is set or restored from todaySignInCache.
     */
    private var signInInfo: TodaySignIn? = null

    /**
     * An empty string means nothing is cached, and fromJson then returns null.
     */
    private var todaySignInCache by NoNullSp("today_sign_in", "")

    override fun attachView(view: MineContract.View?) {
        super.attachView(view)
        // mView must be a MineFragment, and it must implement Observer for each value type. The
        // Observer type arguments are not checked at runtime.
        val fragment = mView as MineFragment
        // Observers are bound to the fragment's lifecycle, so they end with the fragment.
        mineViewModel.orderStatus.observe(fragment, mView as Observer<Counter>)
        mineViewModel.walletInfo.observe(fragment, mView as Observer<Counter>)
        mineViewModel.taskProgress.observe(fragment, mView as Observer<Counter>)
        mineViewModel.bannerList.observe(fragment, mView as Observer<MessageList>)
        // helpItems carries TodaySignIn values.
        mineViewModel.helpItems.observe(fragment, mView as Observer<TodaySignIn>)
        mineViewModel.signInDialogLiveData.observe(fragment, mView as Observer<SignInDialogData>)
        mineViewModel.importantMsg.observe(fragment, mView as Observer<GetH5AdRsp>)

        homeViewModel.userInfo.observe(fragment, mView as Observer<HomePresenter.UserInfo>)
        homeViewModel.userAccountInfo.observe(fragment, mView as Observer<HomePresenter.UserAccountInfo>)
    }

    /**
     * A null value becomes an empty string, which fromJson reads back as null, so clearing the
     * value round-trips.
     */
    private fun toJson(bean: Any?): String = if (bean == null) {
        ""
    } else {
        Gson().toJson(bean)
    }

    private fun <T> fromJson(json: String, typeOfT: Class<T>) = if (json.isNotEmpty()) {
        Gson().fromJson(json, typeOfT)
    } else null

    /**
     * Keeps the memory copy and the cached JSON in step. Passing null clears both.
     */
    fun setSignInInfo(value: TodaySignIn?) {
        signInInfo = value
        todaySignInCache = toJson(value)
    }

    fun getSignInInfo() = run {
        // Restores from the cache only when the memory copy is missing. If the cache is empty, the
        // result stays null.
        if (signInInfo == null) signInInfo = fromJson(todaySignInCache, TodaySignIn::class.java)
        signInInfo
    }

    fun fetchSignIn(callback: (TodaySignIn) -> Unit) {
        UserManager.fetchTodaySignInInfo {
            setSignInInfo(TodaySignIn(it.todayIsSignIn, it.signInDayCount, it.tomorrowSignInGold,  Date()))
            // The !! holds here because setSignInInfo was just given a non-null value.
            callback(getSignInInfo()!!)
        }
    }

    /**
     * Both view models come from the activity's store, so fragments of the same activity share one
     * instance. This throws if the fragment has no activity.
     */
    val mineViewModel: MineViewModel by lazy {
        ((mView as MineFragment).activity!! as ViewModelStoreOwner).let {
            ViewModelProvider(it).get(MineViewModel::class.java)
        }
    }

    val homeViewModel: HomeViewModel by lazy {
        ((mView as MineFragment).activity!! as ViewModelStoreOwner).let {
            ViewModelProvider(it).get(HomeViewModel::class.java)
        }
    }

    /**
     * orderStatus always gets 0. The DAO counts run on the calling thread, and postValue hands the
     * results to the main thread.
     */
    fun refreshCounters() {
        mineViewModel.orderStatus
            .postValue(Counter(WallpaperTab.MyWorks, 0))
        mineViewModel.walletInfo
            .postValue(Counter(WallpaperTab.LocalWallpaper, AppDataBase.getInstance().shortVideoDao.countShown(true)))
        mineViewModel.taskProgress
            .postValue(Counter(WallpaperTab.MyCollections, AppDataBase.getInstance().shortVideoDao.countCollected(true)))
    }

    fun loadAccountInfo(): Observable<Boolean> {
        val subject = SingleSubject.create<Boolean>()
        // Starts from the current value, or from all zeros. It mutates that object in place, so
        // anyone holding it sees the new balances before postValue.
        val accountInfo = homeViewModel.userAccountInfo.value ?:
        HomePresenter.UserAccountInfo(0.0, 0.0, 0.0,
            0.0, 0.0, 0L, 0.0)
        UserManager.fetchUserAccountInfoThrottled { done ->
            UserManager.getUserAccountInfo()?.apply {
                accountInfo.cashBalance = userBalance
                accountInfo.goldCoinBalance = userGoldCoinBalance
                accountInfo.accumulatedEarnings = totalAmount
            }
            UserManager.fetchTodayEarnMoney(false) {
                accountInfo.gameEarn = it.gameEarn
                accountInfo.invitationEarn = it.invitationEarn
                accountInfo.todayUserEarn = it.userEarn
                accountInfo.readEarn = it.readEarn
                homeViewModel.userAccountInfo.postValue(accountInfo)
            }
            // This runs right after fetchTodayEarnMoney is requested, not in its callback. The
            // Observable can therefore complete before today's earnings are posted.
            subject.onSuccess(true)
        }
        return subject.toObservable()
    }

    fun loadMessages(): Observable<Boolean> {
        val subject = SingleSubject.create<Boolean>()
        // A null result leaves bannerList untouched, but the Observable still emits true.
        UserManager.quickFetchMessage(MessageClassification.SysMessage, 3) {
            if (it != null) {
                mineViewModel.bannerList.postValue(MessageList(it))
            }
            subject.onSuccess(true)
        }
        return subject.toObservable()
    }

    /**
     * There are three cases. Cached data from today is reposted. Cached data from an earlier day
     * is replaced by a reset value. With no cache at all, a fetch runs first.
     */
    fun checkSignIn(): Observable<Boolean> {
        val subject = SingleSubject.create<Boolean>()
        getSignInInfo()?.let {// 查看时间是否是今天
            val now = Date()
            // These fields are compared in the default time zone. For example, an updateTime of
            // yesterday 23:59 checked at today 00:01 fails the match and leads to the reset.
            if (now.year == it.updateTime.year && now.month == it.updateTime.month && now.date == it.updateTime.date) {
                mineViewModel.helpItems.postValue(it)
                subject.onSuccess(true)
            } else {
                // The reset is only posted, never passed to setSignInInfo, so the cache keeps the
                // earlier day and no fetch runs.
                mineViewModel.helpItems.postValue(TodaySignIn(false, 0, 0, Date()))// 清空提醒
                subject.onSuccess(true)
            }
        } ?: run {
            fetchSignIn {
                mineViewModel.helpItems.postValue(getSignInInfo()!!)
                subject.onSuccess(true)
            }
        }
        return subject.toObservable()
    }

    fun loadH5Ad(): Observable<Boolean> {
        val subject = SingleSubject.create<Boolean>()
        // The Observable emits true whether or not an ad is posted.
        UserManager.fetchH5Ad( GetH5AdReq(
            AdveringSpaceName.ImportantMessage)) {
            // A success without an ad carries no BusParam; the view takes only an ad.
            if (it?.isSuccess == true && it.busParam != null) {
                mineViewModel.importantMsg.postValue(it.busParam)
            }
            subject.onSuccess(true)
        }
        return subject.toObservable()
    }
}
