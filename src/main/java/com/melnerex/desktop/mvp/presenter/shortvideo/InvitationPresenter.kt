/*
 * Feeds the invitation fragment from two view models shared through its host activity:
 * InvitedToEarnViewModel supplies the apprentice list and ranking tab data, HomeViewModel the
 * account and user info. bindView attaches the view in the base class, then subscribes the view
 * itself to four streams, each bound to the fragment's lifecycle. Both view models are resolved
 * lazily, on the first getter call.
 */
package com.melnerex.desktop.mvp.presenter.shortvideo

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import com.melnerex.apiclient.apis.adcamp.models.GetMyApprenticeRankListRsp
import com.melnerex.desktop.mvp.contract.fragment.InvitationContract
import com.melnerex.desktop.mvp.model.viewmodel.HomeViewModel
import com.melnerex.desktop.mvp.model.viewmodel.InvitedToEarnViewModel
import com.melnerex.desktop.mvp.presenter.activity.HomePresenter
import com.melnerex.desktop.mvp.view.fragment.InvitationFragment
import com.melnerex.universal.base.BasePresenter

class InvitationPresenter : BasePresenter<InvitationContract.View>() {



    /**
     * Same instance other fragments of this activity receive; resolving it needs mView to be an
     * InvitationFragment already attached to an activity.
     */
    private val sharedHomeViewModel: HomeViewModel by lazy {
        ViewModelProvider((mView as InvitationFragment)
            .activity!! as ViewModelStoreOwner)
            .get(HomeViewModel::class.java)
    }


    private val sharedInvitedToEarnViewModel: InvitedToEarnViewModel by lazy {
        ViewModelProvider((mView as InvitationFragment)
            .activity!! as ViewModelStoreOwner)
            .get(InvitedToEarnViewModel::class.java)
    }


    /**
     * Routed through bindView; the super call there targets the base class, so this override is
     * not re-entered.
     */
    override fun attachView(view: InvitationContract.View?) {
        this.bindView(view)
    }

    fun bindView(view: InvitationContract.View?) {
        // Must precede the casts below, which read mView.
        super.attachView(view)
        // mView must implement Observer for all four value types below; those generic casts are
        // unchecked, so a wrong type shows only when a value is delivered.
        val fragment = mView as InvitationFragment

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
