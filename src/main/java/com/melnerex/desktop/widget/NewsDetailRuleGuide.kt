/*
 * Describes the guide overlay for the news detail rule, inflated from mask_news_detail_rule
 * without a parent. It uses the same anchor and fit values as ShortVideoRuleGuide and
 * TimeRewardGuide and is shifted by 10 dp and 70 dp, converted to pixels.
 */
package com.melnerex.desktop.widget

import android.view.LayoutInflater
import android.view.View
import com.binioter.guideview.Component
import com.melnerex.desktop.R
import com.melnerex.universal.extentions.dp2px

class NewsDetailRuleGuide: Component {

    override fun getView(inflater: LayoutInflater?): View {
        return inflater!!.inflate(R.layout.mask_news_detail_rule, null,false)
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
