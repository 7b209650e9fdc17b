/*
 * Shows a list of games of the type passed in the arguments under KEY_TYPE, with GameListPresenter
 * as its list control. On view creation it sets the recycler background and initialises the
 * XianWan ad SDK.
 */
package com.melnerex.desktop.mvp.view.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melnerex.apiclient.apis.collies.models.enums.GameListType
import com.melnerex.desktop.R
import com.melnerex.desktop.ad.XianWanAdManager
import com.melnerex.desktop.data.GlobalSettingStore
import com.melnerex.desktop.module.channel.common.list.ListControl
import com.melnerex.desktop.module.channel.common.list.ListFragment
import com.melnerex.desktop.mvp.presenter.shortvideo.GameListPresenter
import com.melnerex.universal.extentions.getDrawable

class GameListFragment : ListFragment() {

    val type: GameListType by lazy {
        // Missing arguments or a missing key fall back to XianWanALL.
        arguments?.getSerializable("KEY_TYPE") as GameListType? ?: GameListType.XianWanALL
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.recycler).setBackground(getDrawable(R.color.game_bg))
        XianWanAdManager.initSdk()
    }

    override fun createControl(): ListControl? {
        return GameListPresenter(type, this)
    }

    override fun setNoData() {
        // The empty-state tip is replaced only for the Entrance list when the cached gameListType
        // is nonzero, and this happens before the base class shows the empty state; a cached
        // setting must exist at this point.
        if (type == GameListType.Entrance) {
            val setting = GlobalSettingStore.instance.getCachedSetting()!!
            if (setting.gameListType != 0) {
                view?.findViewById<TextView>(R.id.tv_no_data_tips)?.setText("你还没有游戏记录，快去试玩吧~")
            }
        }
        super.setNoData()
    }

    override fun shouldAddFlag() = false
}
