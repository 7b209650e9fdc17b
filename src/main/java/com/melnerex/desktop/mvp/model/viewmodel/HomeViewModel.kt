/*
 * Keeps an unread count plus HomePresenter account and user info as lazily created LiveData, each
 * built on first access.
 */
package com.melnerex.desktop.mvp.model.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.melnerex.desktop.mvp.presenter.activity.HomePresenter

/**
 * @ClassName HomeViewModel
 */
class HomeViewModel :ViewModel(){

    /**
     * Starts empty, so observers receive nothing until a count is set.
     */
    val unreadCount by lazy{
        MutableLiveData<Int>()
    }
    val userAccountInfo by lazy {
        MutableLiveData<HomePresenter.UserAccountInfo>()
    }
    val userInfo by lazy {
        MutableLiveData<HomePresenter.UserInfo>()
    }
}
