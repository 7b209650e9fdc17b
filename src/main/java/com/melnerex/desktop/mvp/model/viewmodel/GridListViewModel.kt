/*
 * Holds one lazily created LiveData of GridListFragment.GridListTypeData, so observers sharing
 * this ViewModel see the latest list type.
 */
package com.melnerex.desktop.mvp.model.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.melnerex.desktop.mvp.view.fragment.GridListFragment

class GridListViewModel : ViewModel() {
    val listType by lazy {
        MutableLiveData<GridListFragment.GridListTypeData>()
    }
}
