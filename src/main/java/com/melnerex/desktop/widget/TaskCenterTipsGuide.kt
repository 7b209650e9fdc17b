/*
 * Supplies the task center tips overlay, inflated from mask_task_center_tips with no parent. Its
 * anchor, fit position and zero offsets match NewsClickTitleGuide, so the library places both the
 * same way.
 */
package com.melnerex.desktop.widget

import android.view.LayoutInflater
import android.view.View
import com.binioter.guideview.Component
import com.melnerex.desktop.R

class TaskCenterTipsGuide: Component {

    override fun getView(inflater: LayoutInflater?): View {
        return inflater!!.inflate(R.layout.mask_task_center_tips, null,false)
    }

    override fun getAnchor(): Int {
        return 2;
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
