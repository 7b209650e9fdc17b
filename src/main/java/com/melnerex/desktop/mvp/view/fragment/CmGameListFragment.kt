/*
 * Hosts a game screen. It styles the split bar and applies the bottom-tab height, initializes
 * CmGameControl, and then calls a on the layout's GameView with the host activity.
 */
package com.melnerex.desktop.mvp.view.fragment

import com.cmcm.cmgame.GameView
import com.melnerex.desktop.R
import com.melnerex.desktop.cmgame.CmGameControl
import com.melnerex.desktop.mvp.contract.fragment.CmGameListContract
import com.melnerex.desktop.utils.AppUtils
import com.melnerex.universal.base.BaseMvpFragment

class CmGameListFragment : BaseMvpFragment<Any>(), CmGameListContract.View {

    override fun initView() {
        AppUtils.styleSplitBar(view)
        AppUtils.bindBottomTabHeight(view)

        // Initialization runs before the GameView call below.
        CmGameControl.initialize()
        requireView().findViewById<GameView>(R.id.gameView).a(activity)
    }

    override fun getLayoutId() = R.layout.fragment_cm_game_list

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
