/*
 * Holds one lazily created LiveData of Any, so observers must check each value's runtime type.
 */
package com.melnerex.desktop.mvp.model.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * @ClassName VideoTaskDescriptionViewModel
 * @Description 看视频签到说明页的数据，值的类型由页面按类型区分
 */
class VideoTaskDescriptionViewModel : ViewModel() {
    val liveData by lazy {
        MutableLiveData<Any>()
    }
}
