/*
 * Embeds a game-list web page from an SDK into this fragment once a user id is known. initView
 * initializes the SDK, and both initView and onLazyInitView call ensureGameLoaded. It loads at
 * most once per instance, and while the id is still 0 a later call can still try again.
 * loadGamePage builds the page config, keeps the resulting fragment in the companion, where
 * getCurrentPageFragment exposes it, and swaps it into the fl_root container.
 */
package com.melnerex.desktop.mvp.view.fragment

import android.os.Bundle
import com.xianwan.sdklibrary.helper.XWADPageConfig
import com.xianwan.sdklibrary.page.XWPageFragment
import com.melnerex.desktop.R
import com.melnerex.desktop.ad.WechatLogin
import com.melnerex.desktop.ad.XianWanAdManager
import com.melnerex.desktop.data.UserManager
import com.melnerex.desktop.mvp.contract.fragment.XianWanGameListContract
import com.melnerex.desktop.utils.AppUtils
import com.melnerex.universal.base.BaseMvpFragment
import com.melnerex.universal.manager.ActivityStackManager

/**
 * 仙玩游戏列表
 */
class XianWanGameListFragment : BaseMvpFragment<Any>(), XianWanGameListContract.View {

    /**
     * Set only once a non-zero user id exists, so a call made before then leaves it false and a
     * later call can still load.
     */
    private var pageLoaded = false

    companion object {
        private var currentPageFragment: XWPageFragment? = null
        /**
         * Returns the page from the most recent load, or null if none has run; the companion holds
         * it across instances.
         */
        fun getCurrentPageFragment() = currentPageFragment
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_xian_wan_game_list
    }

    override fun initView() {
        XianWanAdManager.initSdkOnce()
        ensureGameLoaded()
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        ensureGameLoaded()
    }

    private fun ensureGameLoaded() {
        if (UserManager.getUserId() == 0L) return
        if (pageLoaded) return
        pageLoaded = true
        val userId = UserManager.getUserId()
        if (userId != 0L) {
            // 已有mid，直接加载
            loadGamePage(userId)
        } else {
            // 无mid，通过回调获取
            WechatLogin.login { userId ->
                loadGamePage(userId)
            }
        }
    }

    /**
     * The user id goes into the config as a decimal string, and a device id from AppUtils is
     * passed as the OAID value.
     */
    private fun loadGamePage(userId: Long) {
        currentPageFragment = XWPageFragment.newInstance(
            XWADPageConfig.Builder(userId.toString())
                .pageType(0)
                .setHomeListUrl("https://h5.17xianwan.com/try/try_list_plus?")
                .actionBarTitle("游戏赚")
                .actionBarBgColor("#ffffff")
                .actionBarBackImageRes(R.drawable.back_icon)
                .actionBarTitleColor("#FF5200")
                .setNoBottomTab(true)
                .setShowFloatMenu(true)
                .msaOAID(
                    AppUtils.getUniqueId(ActivityStackManager.getApplicationContext())
                )
                .build()
        )
        currentPageFragment?.let {
            // commitAllowingStateLoss lets the swap go through even after the host has saved its
            // state, and the change is then not kept in that saved state.
            childFragmentManager.beginTransaction()
                .replace(R.id.fl_root, it)
                .commitAllowingStateLoss()
        }
    }
}
