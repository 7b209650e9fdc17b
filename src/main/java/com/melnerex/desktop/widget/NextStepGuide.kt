/*
 * Supplies the next-step guide overlay by inflating mask_next_step_guide with no parent. It shares
 * anchor 4 with the rule guides but uses fit position 32 and no offsets.
 */
package com.melnerex.desktop.widget

import android.view.LayoutInflater
import android.view.View
import com.binioter.guideview.Component
import com.melnerex.desktop.R

class NextStepGuide: Component {

    override fun getView(inflater: LayoutInflater?): View {
        val view = inflater!!.inflate(R.layout.mask_next_step_guide, null,false)
        return view
    }

    override fun getAnchor(): Int {
        return 4;
    }

    override fun getFitPosition(): Int {
        return 32;
    }

    override fun getXOffset():Int {
        return 0;
    }

    override fun getYOffset(): Int {
        return 0;
    }

}
