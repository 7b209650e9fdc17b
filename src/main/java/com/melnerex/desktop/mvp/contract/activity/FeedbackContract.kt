/*
 * Requires the view to implement BaseView and a RadioGroup checked-change listener.
 */
package com.melnerex.desktop.mvp.contract.activity

import android.widget.RadioGroup
import com.melnerex.universal.base.BaseView

interface FeedbackContract {
    interface View: RadioGroup.OnCheckedChangeListener, BaseView {

    }
}
