/*
 * Requires the view to handle both view clicks and RadioGroup checked changes.
 */
package com.melnerex.desktop.mvp.contract.activity

import android.widget.RadioGroup
import com.melnerex.universal.base.BaseView

interface SuggestionContract {
    interface View: android.view.View.OnClickListener, RadioGroup.OnCheckedChangeListener, BaseView {

    }
}
