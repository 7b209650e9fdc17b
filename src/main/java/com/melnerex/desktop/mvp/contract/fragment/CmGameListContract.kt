/*
 * Declares a view contract that adds nothing beyond BaseView.
 */
package com.melnerex.desktop.mvp.contract.fragment

import com.melnerex.universal.base.BaseView

interface CmGameListContract {
    interface View: BaseView {

    }
}
