package com.melnerex.universal.base

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import com.trello.navi2.NaviComponent

/**
 * mvp 中的View接口 规范了View所有的行为
 */
interface IView: LifecycleOwner, ViewModelStoreOwner, NaviComponent
