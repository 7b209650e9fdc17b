/*
 * Describes the guide overlay for the news click-title step. getView inflates
 * mask_news_click_title_guide with no parent, and the guide library reads the anchor, the fit
 * position and the zero offsets to place it.
 */
package com.melnerex.desktop.widget

import android.view.LayoutInflater
import android.view.View
import com.binioter.guideview.Component
import com.melnerex.desktop.R

class NewsClickTitleGuide: Component {

    override fun getView(inflater: LayoutInflater?): View {
        return inflater!!.inflate(R.layout.mask_news_click_title_guide, null,false)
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
