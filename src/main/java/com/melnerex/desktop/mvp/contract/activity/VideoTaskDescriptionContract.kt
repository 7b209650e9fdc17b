/*
 * Requires the view to observe lifecycle values of any type as a BaseView.
 */
package com.melnerex.desktop.mvp.contract.activity

import androidx.lifecycle.Observer
import com.melnerex.universal.base.BaseView

interface VideoTaskDescriptionContract {
    interface View: Observer<Any>, BaseView {

    }
}
