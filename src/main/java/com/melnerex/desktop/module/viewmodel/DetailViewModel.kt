/*
 * Holds two LiveData holders, one for a Long and one for an Int, each created on first access.
 */
package com.melnerex.desktop.module.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class DetailViewModel : ViewModel() {
    val longLiveData by lazy {
        MutableLiveData<Long>()
    }
    val intLiveData by lazy {
        MutableLiveData<Int>()
    }
}
