/*
 * Declares a click-listening view and a callback interface with no members.
 */
package com.melnerex.desktop.mvp.contract.activity

import com.melnerex.universal.base.BaseView

interface PermissionCheckContract {
    interface View: android.view.View.OnClickListener, BaseView {

    }

    interface PermissionCallback {
    }
}
