/*
 * Builds the news variant of the detail screen by supplying a NewsDetailControl for the activity
 * and a common list fragment whose control is a NewsDetailFragmentControl.
 */
package com.melnerex.desktop.module.channel.news.list.detail

import com.melnerex.desktop.module.channel.common.list.IListFragment
import com.melnerex.desktop.module.channel.common.list.ListFragment
import com.melnerex.desktop.module.channel.common.list.detail.DetailControl
import com.melnerex.desktop.module.channel.common.list.detail.InformationDetailActivity
import com.melnerex.universal.aspect.annotations.PushError

class NewsInformationDetailActivity:InformationDetailActivity(){

     @PushError
     override fun getActivityControl():DetailControl {
        return NewsDetailControl(this)
    }

    @PushError
    override fun getListFragment(): IListFragment {
        // The factory lambda receives whatever createCommonList passes in and wraps it in a
        // fragment-level control.
        return ListFragment.createCommonList {
            NewsDetailFragmentControl(it)
        }
    }
}
