/*
 * Binds the invitation ranking list fragment to data shared across its host activity. bindView
 * first attaches the view in the base class, then registers the fragment as observer of the
 * apprentice rank list and ranking tab data from InvitedToEarnViewModel, and of account and user
 * info from HomeViewModel, all tied to the fragment's lifecycle. Each view model is created or
 * fetched on the first call to its getter.
 */
package com.melnerex.desktop.mvp.presenter.shortvideo

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import com.melnerex.apiclient.apis.adcamp.models.GetMyApprenticeRankListRsp
import com.melnerex.desktop.mvp.contract.fragment.InvitationRankingListContract
import com.melnerex.desktop.mvp.model.viewmodel.HomeViewModel
import com.melnerex.desktop.mvp.model.viewmodel.InvitedToEarnViewModel
import com.melnerex.desktop.mvp.presenter.activity.HomePresenter
import com.melnerex.desktop.mvp.view.fragment.InvitationRankingListFragment
import com.melnerex.universal.base.BasePresenter

class InvitationRankingListPresenter : BasePresenter<InvitationRankingListContract.View>() {



    /**
     * Shared with any fragment of the same activity; first access requires mView to be an
     * InvitationRankingListFragment with a non-null activity.
     */
    private val sharedHomeViewModel: HomeViewModel by lazy {
        ViewModelProvider((mView as InvitationRankingListFragment)
            .activity!! as ViewModelStoreOwner)
            .get(HomeViewModel::class.java)
    }


    private val sharedInvitedToEarnViewModel: InvitedToEarnViewModel by lazy {
        ViewModelProvider((mView as InvitationRankingListFragment)
            .activity!! as ViewModelStoreOwner)
            .get(InvitedToEarnViewModel::class.java)
    }


    /**
     * Delegates to bindView, whose super.attachView goes to the base class, avoiding recursion.
     */
    override fun attachView(view: InvitationRankingListContract.View?) {
        this.bindView(view)
    }

    fun bindView(view: InvitationRankingListContract.View?) {
        // Runs before mView is cast below.
        super.attachView(view)
        // The fragment doubles as LifecycleOwner and as each Observer; the Observer casts are
        // unchecked, so a missing implementation fails only when data arrives.
        val fragment = mView as InvitationRankingListFragment

        //邀请收徒奖励,徒弟邀请列表
        getInvitedToEarnViewModel().myApprenticeRankList.observe(
            fragment,
            mView as Observer<GetMyApprenticeRankListRsp>
        )

        //邀请收徒奖励 tab选项
        getInvitedToEarnViewModel().invitationRankingList.observe(
            fragment,
            mView as Observer<InvitedToEarnPresenter.InvitationRankResult>
        )

        //HOME VIEWMODEL
        //当tab的数据发生变化时
        getHomeViewModel().userAccountInfo.observe(
            fragment,
            mView as Observer<HomePresenter.UserAccountInfo>
        )

        //当用户信息变化时
        getHomeViewModel().userInfo.observe(
            fragment,
            mView as Observer<HomePresenter.UserInfo>
        )

    }

    fun getHomeViewModel(): HomeViewModel {
        return sharedHomeViewModel
    }

    fun getInvitedToEarnViewModel(): InvitedToEarnViewModel {
        return sharedInvitedToEarnViewModel
    }

}
