/*
 * Requires the view to be a BaseView and an Android click listener.
 */
package com.melnerex.desktop.mvp.contract.fragment

import com.melnerex.universal.base.BaseView

interface PureMineContract {
    interface View: android.view.View.OnClickListener, BaseView {

    }
}
