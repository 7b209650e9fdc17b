/*
 * Supplies ChannelPresenter with the game channels. The list comes from the channel cache under
 * type "0", each channel becomes a game list fragment, and adding a channel is routed by the
 * cached global setting.
 */
package com.melnerex.desktop.mvp.view.navigation

import android.content.Context
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter
import com.xianwan.sdklibrary.helper.XWADPage
import com.xianwan.sdklibrary.helper.XWADPageConfig
import com.melnerex.apiclient.apis.collies.models.enums.GameListType
import com.melnerex.desktop.data.GlobalSettingStore
import com.melnerex.desktop.data.UserManager
import com.melnerex.desktop.data.cache.ChannelCache
import com.melnerex.desktop.module.channel.ChannelPresenter
import com.melnerex.desktop.module.channel.common.list.ListFragment
import com.melnerex.desktop.utils.AppUtils
import com.melnerex.universal.manager.ActivityStackManager
import com.melnerex.universal.widget.draglistview.ChannelMode

class GameChannelDelegate : ChannelPresenter {
    override val channelList: List<ChannelMode>
        get() = ChannelCache.getChannelsByType("0")

    override val eventKey: String
        get() = "switch_game_channel"

    override val broadcastAction: String
        get() = "refresh_game_channel"

    override fun createFragment(mode: ChannelMode, position: Int): Fragment {
        // The channel id is used as an ordinal of GameListType, so id "1" picks the second
        // constant; a null, non-numeric or out-of-range id throws.
        return ListFragment.createGameList(GameListType.values()[mode.id!!.toInt()])
    }

    override fun onChannelSelected(mode: ChannelMode, index: Int) {
    }

    override fun addChannel(context: Context) {
        // Throws if no setting has been cached. Type 1 opens the page built for XWADPage with the
        // user id and a device id, type 2 does nothing, and any other value opens the channel
        // manager route with type 3.
        val cachedSetting = GlobalSettingStore.cachedSetting!!
        when (cachedSetting.gameListType) {
            1 -> {
                val build = XWADPageConfig.Builder(UserManager.userId.toString()).pageType(0).msaOAID(AppUtils.getUniqueId(ActivityStackManager.getApplicationContext())).build()
                XWADPage.jumpToAD(build)
            }
            2 -> {
            }
            else -> {
                ARouter.getInstance().build("/view/activity/channel_manager").withInt("type", 3).navigation()
            }
        }
    }
}
