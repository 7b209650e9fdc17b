/*
 * Requires the view to be a BaseView and an Android click listener.
 */
package com.melnerex.desktop.mvp.contract.activity

import com.melnerex.universal.base.BaseView

interface ClassifyDetailContract {
    interface View: android.view.View.OnClickListener, BaseView {

    }
}
