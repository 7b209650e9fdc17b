/*
 * Supplies the time reward overlay from mask_time_reward. Like the two rule guides it returns
 * anchor 4, fit position 16 and pixel offsets from 10 dp and 70 dp, so all three are placed
 * identically.
 */
package com.melnerex.desktop.widget

import android.view.LayoutInflater
import android.view.View
import com.binioter.guideview.Component
import com.melnerex.desktop.R
import com.melnerex.universal.extentions.dp2px

class TimeRewardGuide: Component {

    override fun getView(inflater: LayoutInflater?): View {
        return inflater!!.inflate(R.layout.mask_time_reward, null,false)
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
