/*
 * Shares invitation data as two lazily created LiveData fields: an InvitedToEarnPresenter ranking
 * result and a GetMyApprenticeRankListRsp.
 */
package com.melnerex.desktop.mvp.model.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.melnerex.apiclient.apis.adcamp.models.GetMyApprenticeRankListRsp
import com.melnerex.desktop.mvp.presenter.shortvideo.InvitedToEarnPresenter

/**
 * @ClassName InvitedToEarnViewModel
 * @Description 邀请赚钱共享的viewModel数据
 */
class InvitedToEarnViewModel : ViewModel() {
    val invitationRankingList by lazy {
        MutableLiveData<InvitedToEarnPresenter.InvitationRankResult>()
    }
    /**
     * Carries the raw API response type, not a presenter-defined result.
     */
    val myApprenticeRankList by lazy {
        MutableLiveData<GetMyApprenticeRankListRsp>()
    }

}
