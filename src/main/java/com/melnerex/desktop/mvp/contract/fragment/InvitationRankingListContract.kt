/*
 * Requires the view to handle clicks and also observe lifecycle values of any type.
 */
package com.melnerex.desktop.mvp.contract.fragment

import androidx.lifecycle.Observer
import com.melnerex.universal.base.BaseView

interface InvitationRankingListContract {
    interface View: android.view.View.OnClickListener, Observer<Any>, BaseView {

    }
}
