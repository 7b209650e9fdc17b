/*
 * Requires the view to observe lifecycle values of any type as a BaseView.
 */
package com.melnerex.desktop.mvp.contract.fragment

import androidx.lifecycle.Observer
import com.melnerex.universal.base.BaseView

interface ApprenticeListContract {
    interface View: Observer<Any>, BaseView {

    }
}
