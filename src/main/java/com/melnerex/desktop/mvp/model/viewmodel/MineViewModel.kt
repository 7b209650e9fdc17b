/*
 * Groups seven lazily created LiveData fields, six typed by MinePresenter classes and one by
 * GetH5AdRsp, none built until first read.
 */
package com.melnerex.desktop.mvp.model.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.melnerex.apiclient.apis.adcamp.models.GetH5AdRsp
import com.melnerex.desktop.mvp.presenter.shortvideo.MinePresenter

/**
 * @ClassName MineViewModel
 */
class MineViewModel : ViewModel() {

    /**
     * orderStatus, walletInfo and taskProgress all carry Counter, so only the field tells
     * observers which value they received.
     */
    val orderStatus by lazy {
        MutableLiveData<MinePresenter.Counter>()
    }
    val walletInfo by lazy {
        MutableLiveData<MinePresenter.Counter>()
    }
    val taskProgress by lazy {
        MutableLiveData<MinePresenter.Counter>()
    }
    /**
     * Names and types differ here (helpItems holds TodaySignIn), so go by the type.
     */
    val helpItems by lazy {
        MutableLiveData<MinePresenter.TodaySignIn>()
    }
    val signInDialogLiveData by lazy {
        MutableLiveData<MinePresenter.SignInDialogData>()
    }
    /**
     * Carries a MessageList, so observers receive that type rather than a plain list.
     */
    val bannerList by lazy {
        MutableLiveData<MinePresenter.MessageList>()
    }
    val importantMsg by lazy {
        MutableLiveData<GetH5AdRsp>()
    }

}
