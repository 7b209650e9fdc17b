/*
 * Loads the task center's data from three server calls and turns each answer into display beans
 * that the fragment observes through view models tied to its host activity. attachView registers
 * the fragment as an observer of four LiveData streams. loadJobCenter then zips the job list,
 * sign-in and account fetches, each turned from a callback into a one-shot SingleSubject, into one
 * Boolean. The view must be a TaskCenterFragment attached to an activity before either lazy view
 * model is first read.
 */
package com.melnerex.desktop.mvp.presenter.shortvideo

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.SingleSubject
import com.trello.rxlifecycle2.android.lifecycle.kotlin.bindToLifecycle
import com.melnerex.apiclient.apis.adcamp.enums.NoviceUserPriceUnit
import com.melnerex.apiclient.apis.adcamp.enums.SameDayTaskActivityType
import com.melnerex.desktop.data.UserManager
import com.melnerex.desktop.mvp.contract.fragment.TaskCenterContract
import com.melnerex.desktop.mvp.model.viewmodel.HomeViewModel
import com.melnerex.desktop.mvp.model.viewmodel.TaskCenterViewModel
import com.melnerex.desktop.mvp.presenter.activity.HomePresenter
import com.melnerex.desktop.mvp.view.fragment.TaskCenterFragment
import com.melnerex.universal.base.BasePresenter
import com.melnerex.universal.extentions.doOnCallback
import java.util.concurrent.TimeUnit

class TaskCenterPresenter : BasePresenter<TaskCenterContract.View>() {

    /**
     * Set by the sign-in fetch before the grid is posted, so this field and the posted signInCount
     * agree; stays 0 until that callback runs.
     */
    var signInDayCount = 0
    // region Inject
    val taskCenterViewModel: TaskCenterViewModel by lazy {
        // Resolved from the host activity, so other fragments of that activity share this
        // instance; the non-null assertion throws if the fragment has no activity when first read.
        ViewModelProvider((mView as TaskCenterFragment).activity!!).get(TaskCenterViewModel::class.java)
    }
    val homeViewModel: HomeViewModel by lazy {
        ViewModelProvider((mView as TaskCenterFragment).activity!!).get(HomeViewModel::class.java)
    }

    data class TodayTaskListBeans(val list: ArrayList<TodayTaskListBean>)
    data class TodayTaskListBean(val title:String,val reward:Double,val rewardUnit:NoviceUserPriceUnit,val explain: String, val isCompleted :Boolean, val btnText:String, val type:SameDayTaskActivityType)

    data class TodayMoreTaskListBeans(val list: ArrayList<TodayMoreTaskListBean>)
    data class TodayMoreTaskListBean(val title: String, val reward: Double, val rewardUnit: NoviceUserPriceUnit, val explain: String, val type: SameDayTaskActivityType, val url:String?)

    data class IndicateGridBeans(val list: ArrayList<IndicateGridBean>,val todayIsSignIn:Boolean, val signInCount:Int)
    /**
     * One sign-in calendar cell: the reward fills either cash or coin depending on its unit, and
     * the other stays zero.
     */
    data class IndicateGridBean(val day:Int, val cash:Double, val coin:Int, val isChecked:Boolean)
    // endregion Inject

    override fun attachView(view: TaskCenterContract.View?) {
        /**
         * Each attach goes through bindView, so the observers are registered again on every
         * attach.
         */
        bindView(view)
    }

    @Suppress("UNCHECKED_CAST")
    fun bindView(view: TaskCenterContract.View?) {
        // The superclass call sets mView, which the casts below depend on.
        super.attachView(view)
        val fragment = mView as TaskCenterFragment
        taskCenterViewModel.apply {
            // The view itself must implement Observer for each of the four payload types. The
            // casts are unchecked, so a mismatch fails only when a value is delivered. Observers
            // live for the fragment's lifecycle.
            taskStatus.observe(fragment, mView as Observer<TodayTaskListBeans>)
            taskReward.observe(fragment, mView as Observer<TodayMoreTaskListBeans>)
            taskItem.observe(fragment, mView as Observer<IndicateGridBeans>)
        }
        homeViewModel.apply {
            userAccountInfo.observe(fragment, mView as Observer<HomePresenter.UserAccountInfo>)
        }
    }

    fun loadJobCenter(callback:()->Unit) {
        // Each fetch emits true once its callback has run, and both zips combine with AND. If no
        // value arrives within 5 seconds, the stream switches to a single false.
        fetchJobCenterList()
                .zipWith(fetchTodaySignIn(), BiFunction<Boolean, Boolean, Boolean> { t1, t2 -> t1 && t2 })
                .zipWith(fetchAccountInfo(), BiFunction<Boolean, Boolean, Boolean> { t1, t2 -> t1 && t2 })
                .timeout(5, TimeUnit.SECONDS, Observable.just(false))
                .bindToLifecycle(mView as LifecycleOwner)
                .doOnCallback {
                    // The callback takes no argument, so the caller is not told whether the result
                    // was true or a timeout false.
                    callback()
                }
    }
//第一个接口： job center
    fun fetchJobCenterList(): Observable<Boolean> {
        // A SingleSubject keeps its value, so the zip still receives it if the callback finishes
        // before subscription; any later onSuccess is ignored.
        val res = SingleSubject.create<Boolean>()
        UserManager.instance.fetchJobCenterList {
            val listInit1 = arrayListOf<TodayTaskListBean>()
            it.dailyTasks.forEach {
                listInit1.add(
                    TodayTaskListBean(
                        it.name!!,
                        it.rewardPrice,
                        it.priceUnit,
                        it.rewardExplain!!,
                        it.isCompleted,
                        it.buttonContent!!,
                        it.urlType))
            }
            // postValue hands the list to the main thread, so observers see it after this callback
            // returns, not right away.
            taskCenterViewModel.taskStatus.postValue(TodayTaskListBeans(listInit1))

            val listInit2 = arrayListOf<TodayMoreTaskListBean>()
            it.newGuyTask.newGuyTasks.forEach {
                // search tasks are only listed while app market comments are enabled
                if (it.urlType != SameDayTaskActivityType.SearchTask || UserManager.instance.appGlobalSetting!!.entryControlItemSetting.appMarketCommentEnable) {
                    listInit2.add(
                        TodayMoreTaskListBean(
                            it.name!!,
                            it.rewardPrice,
                            it.priceUnit,
                            it.rewardExplain!!,
                            it.urlType,
                            it.url
                        ))
                }
            }
            taskCenterViewModel.taskReward.postValue(TodayMoreTaskListBeans(listInit2))
            res.onSuccess(true)
        }
        return res.toObservable()
    }
//第二个接口：当天是否签到
    fun fetchTodaySignIn(): Observable<Boolean> {
        val res = SingleSubject.create<Boolean>()
        UserManager.instance.fetchWatchVideoSignInInfo {
            signInDayCount = it.signInDayCount
            val listInit = arrayListOf<IndicateGridBean>()
            // Example: a Gold item with rewardPrice 12.9 gives coin 12 (toInt truncates) and cash
            // 0.0. Any other unit with 0.3 gives cash 0.3 and coin 0.
            it.futureSignInInfos.forEachIndexed { index, item ->
                var cash = 0.0
                var coin = 0
                if (item.priceUnit == NoviceUserPriceUnit.Gold) {
                    coin = item.rewardPrice.toInt()
                } else {
                    cash = item.rewardPrice
                }
                // Only the first entry by list position is checked, whatever its dayOrder.
                listInit.add(IndicateGridBean(item.dayOrder, cash, coin, index == 0))
            }
            taskCenterViewModel.taskItem.postValue(
                IndicateGridBeans(
                    listInit,
                    it.todayIsSignIn,
                    signInDayCount))
            res.onSuccess(true)
        }
        return res.toObservable()
    }

    fun fetchAccountInfo(): Observable<Boolean> {
        val res = SingleSubject.create<Boolean>()
            // Updates the current userAccountInfo object in place, or an all-zero object when none
            // is set yet. Observers of userAccountInfo see the new fields only after the postValue below.
            val accountInfo = homeViewModel.userAccountInfo.value ?: HomePresenter.UserAccountInfo(0.0, 0.0, 0.0, 0.0, 0.0, 0L, 0.0)
            UserManager.instance.fetchUserAccountInfoThrottled {
                // If no account info is cached, the balance fields keep their earlier or zero
                // values.
                UserManager.instance.getUserAccountInfo()?.apply {
                    accountInfo.apply {
                        cashBalance = userBalance
                        goldCoinBalance = userGoldCoinBalance
                        accumulatedEarnings = totalAmount
                    }
                }
                UserManager.instance.fetchTodayEarnMoney(false) {
                    accountInfo.apply {
                        gameEarn = it.gameEarn
                        invitationEarn = it.invitationEarn
                        todayUserEarn = it.userEarn
                        readEarn = it.readEarn
                        // The post happens only inside the earnings callback, so observers receive
                        // the new balances and earnings together.
                        homeViewModel.userAccountInfo.postValue(accountInfo)
                    }
                }

                // Success is signalled once the account fetch returns, without waiting for today's
                // earnings. The zipped result can therefore arrive before userAccountInfo is reposted with
                // the earnings fields.
                res.onSuccess(true)
            }
        // Only the account callback resolves the subject, so the earnings request has no effect on
        // the zipped result.
        return res.toObservable()
    }
}
