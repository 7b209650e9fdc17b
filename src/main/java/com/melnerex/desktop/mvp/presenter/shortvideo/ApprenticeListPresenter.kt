/*
 * Connects the apprentice list fragment to the InvitedToEarnViewModel shared by its host activity.
 * attachView goes through bindView, which attaches the view in the base class and then registers
 * the view itself as observer of myApprenticeRankList, bound to the fragment's lifecycle. The view
 * model is resolved lazily, so the fragment must be attached to an activity when bindView first
 * reads it.
 */
package com.melnerex.desktop.mvp.presenter.shortvideo

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import com.melnerex.apiclient.apis.adcamp.models.GetMyApprenticeRankListRsp
import com.melnerex.desktop.mvp.contract.fragment.ApprenticeListContract
import com.melnerex.desktop.mvp.model.viewmodel.InvitedToEarnViewModel
import com.melnerex.desktop.mvp.view.fragment.ApprenticeListFragment
import com.melnerex.universal.base.BasePresenter

class ApprenticeListPresenter : BasePresenter<ApprenticeListContract.View>() {

    /**
     * Activity-scoped, so sibling fragments of the same activity get this same instance; first
     * access fails if mView is not an ApprenticeListFragment with an activity.
     */
    private val viewModel: InvitedToEarnViewModel by lazy {
        ViewModelProvider((mView as ApprenticeListFragment)
            .activity!! as ViewModelStoreOwner)
            .get(InvitedToEarnViewModel::class.java)
    }

    data class ApprenticeListBean(
        private val RankNum: Int,
        private val HeaderImgUrl: String,
        private val Nickname: String,
        private val UserId: String,
        private val RegisterTime: String
    ){
        fun getRankNum(): Int {
            return RankNum
        }

        fun getHeaderImgUrl(): String {
            return HeaderImgUrl
        }

        fun getNickname(): String {
            return Nickname
        }

        fun getUserId(): String {
            return UserId
        }

        fun getRegisterTime(): String {
            return RegisterTime
        }

        override fun toString(): String {
            return "ApprenticeListBean(RankNum=$RankNum, HeaderImgUrl=$HeaderImgUrl, Nickname=$Nickname, UserId=$UserId, RegisterTime=$RegisterTime)"
        }


    }

    /**
     * super.attachView inside bindView reaches the base class, not this override, so there is no
     * recursion.
     */
    override fun attachView(view: ApprenticeListContract.View?) {
        this.bindView(view)
    }

    fun bindView(view: ApprenticeListContract.View?) {
        super.attachView(view)
        // The view must implement Observer of GetMyApprenticeRankListRsp; that generic cast is
        // unchecked, so a mismatch surfaces only on delivery.
        val fragment = mView as ApprenticeListFragment

        //邀请收徒奖励,徒弟邀请列表
        getInvitedToEarnViewModel().myApprenticeRankList.observe(
            fragment,
            mView as Observer<GetMyApprenticeRankListRsp>
        )
    }

    fun getInvitedToEarnViewModel(): InvitedToEarnViewModel {
        return viewModel
    }

}
