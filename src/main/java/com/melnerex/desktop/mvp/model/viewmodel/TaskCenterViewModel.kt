/*
 * Exposes three lazily created LiveData fields, each typed by a TaskCenterPresenter class, so
 * observers sharing this ViewModel receive task status, reward and item data.
 */
package com.melnerex.desktop.mvp.model.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.melnerex.desktop.mvp.presenter.shortvideo.TaskCenterPresenter

class TaskCenterViewModel : ViewModel() {
    val taskStatus by lazy {
        MutableLiveData<TaskCenterPresenter.TodayTaskListBeans>()
    }
    val taskReward by lazy {
        MutableLiveData<TaskCenterPresenter.TodayMoreTaskListBeans>()
    }
    val taskItem by lazy {
        MutableLiveData<TaskCenterPresenter.IndicateGridBeans>()
    }

}
