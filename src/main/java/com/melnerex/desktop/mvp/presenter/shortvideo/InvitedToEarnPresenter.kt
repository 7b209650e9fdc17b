/*
 * Loads two ranking data sets for the invite-to-earn screen and posts each into a ViewModel scoped
 * to the fragment's activity. Each fetch wraps a UserManager callback in a SingleSubject that
 * emits true once its data has been posted, and loadInvitationRanking zips the two results into
 * one flag. The ViewModel is created lazily from mView, so the view must be an
 * InvitedToEarnFragment already attached to an activity before the first fetch.
 */
package com.melnerex.desktop.mvp.presenter.shortvideo

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.SingleSubject
import com.trello.rxlifecycle2.android.lifecycle.kotlin.bindToLifecycle
import com.melnerex.desktop.data.UserManager
import com.melnerex.desktop.mvp.contract.fragment.InvitedToEarnContract
import com.melnerex.desktop.mvp.model.viewmodel.InvitedToEarnViewModel
import com.melnerex.desktop.mvp.view.fragment.InvitedToEarnFragment
import com.melnerex.universal.base.BasePresenter
import com.melnerex.universal.extentions.doOnCallback
import java.util.ArrayList
import java.util.concurrent.TimeUnit

class InvitedToEarnPresenter : BasePresenter<InvitedToEarnContract.View>() {

    val viewModel by lazy {
        // Scoping to the activity lets other fragments of that activity get the same instance;
        // activity!! throws if the fragment is detached.
        ViewModelProvider((mView as InvitedToEarnFragment).activity!!).get(InvitedToEarnViewModel::class.java)
    }

    fun loadInvitationRanking() {
        // Zip waits for both fetches and ANDs their flags; if both have not arrived within five
        // seconds, the timeout emits false instead.
        val observable = fetchInvitationRankList()
                .zipWith(fetchMyApprenticeRankList(), BiFunction<Boolean, Boolean, Boolean> { t1, t2 -> t1 && t2 })
                .timeout(5, TimeUnit.SECONDS, Observable.just(false))

        observable
                .bindToLifecycle(mView as LifecycleOwner)
                .doOnCallback { }
    }

    /**
     * 获取【邀请收益】列表与个人邀请排名数据
     */
    fun fetchInvitationRankList(): Observable<Boolean> {
        val rxSubject = SingleSubject.create<Boolean>()

        UserManager.fetchInvitationRankList { getInvitationRankListRsp ->
            var rank = 0
            val list = ArrayList<InvitationRankItem>()
            // The pre-increment numbers entries from 1 in response order; a null head URL or name
            // throws inside the callback before the subject succeeds.
            getInvitationRankListRsp.rank.forEach {
                list.add(InvitationRankItem(
                        ++rank,
                        it.headUrl!!,
                        it.name!!,
                        it.apprentice,
                        it.income.toFloat()
                ))
            }
            val result = InvitationRankResult(
                    getInvitationRankListRsp.myRank,
                    list
            )
            // postValue hands the result to main-thread observers, whatever thread runs the
            // callback.
            viewModel.invitationRankingList.postValue(result)

            rxSubject.onSuccess(true)
        }

        // A Single emits at most once, and converting it to an Observable lets it be zipped above.
        return rxSubject.toObservable()
    }

    /**
     * 获取【我的徒弟收益】列表与个人徒弟收益数据
     */
    fun fetchMyApprenticeRankList(): Observable<Boolean> {
        val rxSubject = SingleSubject.create<Boolean>()

        UserManager.fetchMyApprenticeRankList {
            // The response is posted unchanged, with no mapping.
            viewModel.myApprenticeRankList.postValue(it)

            rxSubject.onSuccess(true)
        }

        return rxSubject.toObservable()
    }

    // 邀请收益Item
    data class InvitationRankItem(
            val rank: Int,
            val headUrl: String,
            val nickname: String,
            val apprenticeNum: Int,
            val income: Float
    )

    // 邀请排行列表及我的排名
    data class InvitationRankResult(
            val myRank: Int,
            val list: ArrayList<InvitationRankItem>
    )
}
