/*
 * Declares a view contract that adds nothing beyond BaseView.
 */
package com.melnerex.desktop.mvp.contract.activity

import com.melnerex.universal.base.BaseView

interface StorageContract {
    interface View: BaseView {

    }
}
