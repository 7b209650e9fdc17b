/*
 * Supplies the news channels. The channel list comes from the local store under "0", and each
 * channel gets either a reader screen or a news list for its category. Adding a channel routes to
 * the channel manager screen with type 1. Loading data also preloads the news detail inserter
 * after the inherited load.
 */
package com.melnerex.desktop.module.channel.news

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter
import com.melnerex.apiclient.apis.news.enums.NewsCategoryType
import com.melnerex.desktop.data.cache.LocalChannelStore
import com.melnerex.desktop.module.channel.ChannelPresenter
import com.melnerex.desktop.module.channel.common.list.ListFragment
import com.melnerex.desktop.mvp.view.fragment.ReaderFragment
import com.melnerex.universal.business.ad.module.channel.news.list.detail.inserter.NewsDetailInserter
import com.melnerex.universal.widget.draglistview.ChannelMode

class NewsChannelProvider : ChannelPresenter {

    override fun createFragment(channel: ChannelMode, index: Int): Fragment {
        // One fixed channel name selects the reader screen. Any other channel uses its id as an
        // ordinal of NewsCategoryType, so the id must be non-null and in range or this throws.
        return if (channel.name == "小说赚") ReaderFragment() else ListFragment.createNewsList(
            NewsCategoryType.values()[channel.id!!.toInt()]
        )
    }

    override fun loadData(arguments: Bundle?) {
        super.loadData(arguments)
        NewsDetailInserter.preload()
    }

    override fun addChannel(context: Context) {
        ARouter.getInstance()
            .build("/view/activity/channel_manager")
            .withInt("type", 1)
            .navigation()
    }

    override val channelList: List<ChannelMode>
        get() {
            val channels = LocalChannelStore.getChannels("0")

            return channels
        }

    override fun getPageTitle(channel: ChannelMode, index: Int): CharSequence? {
        return super.getPageTitle(channel, index)
    }

    override fun onChannelSelected(channel: ChannelMode, index: Int) {
        NewsCategoryType.values()[channel.id!!.toInt()].toString()
    }

    override val eventKey: String
        get() = "switch_new_channel"

    override val broadcastAction: String
        get() = "refresh_new_channel"
}
