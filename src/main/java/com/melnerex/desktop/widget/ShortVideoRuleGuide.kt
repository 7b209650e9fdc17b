/*
 * Supplies the short video rule overlay from mask_short_video_rule. The offset getters convert 10
 * dp and 70 dp to pixels on each call, so the shift scales with screen density.
 */
package com.melnerex.desktop.widget

import android.view.LayoutInflater
import android.view.View
import com.binioter.guideview.Component
import com.melnerex.desktop.R
import com.melnerex.universal.extentions.dp2px

class ShortVideoRuleGuide: Component {

    override fun getView(inflater: LayoutInflater?): View {
        return inflater!!.inflate(R.layout.mask_short_video_rule, null,false)
    }

    override fun getAnchor(): Int {
        return 4;
    }

    override fun getFitPosition(): Int {
        return 16;
    }

    override fun getXOffset():Int {
        return dp2px(10f);
    }

    override fun getYOffset(): Int {
        return dp2px(70f);
    }

}
