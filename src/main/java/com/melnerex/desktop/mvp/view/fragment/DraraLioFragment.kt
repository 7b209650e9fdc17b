/*
 * Hosts a short-video feed from the draralio SDK inside R.id.fl_content and picks which feed
 * fragment to show from getFeedType(), which each nested subclass fixes. initView sets up the SDK
 * and the refresh listener, and lazy init then swaps the chosen fragment in. The visibility,
 * destroy and refresh callbacks are passed on to the LikeTikTok fragment only. Each time
 * visibility changes, the reward float is docked or moved using HomeActivity.startTime.
 */
package com.melnerex.desktop.mvp.view.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.draralio.sdk.ui.YLUIInit
import com.draralio.sdk.ui.configs.CommentConfig
import com.draralio.sdk.ui.configs.YLUIConfig
import com.draralio.sdk.ui.little.YLLittleVideoFragment
import com.draralio.sdk.ui.littlevideo.KSLittleVideoFragment
import com.melnerex.desktop.R
import com.melnerex.desktop.module.window.reward.RewardFloatManager
import com.melnerex.desktop.mvp.contract.fragment.DraraLioContract
import com.melnerex.desktop.mvp.model.enums.ShortVideoSource
import com.melnerex.desktop.mvp.view.activity.HomeActivity
import com.melnerex.desktop.utils.AppUtils
import com.melnerex.universal.base.BaseMvpFragment
import com.melnerex.universal.bus.LiveEventBus
import com.melnerex.universal.extentions.getString as getResourceString
import com.melnerex.universal.manager.ActivityStackManager

abstract class DraraLioFragment : BaseMvpFragment<Any>(), DraraLioContract.View {

    override fun getLayoutId(): Int {
        return R.layout.fragment_draralio
    }

    /**
     * Kept across loadContent calls, so a second load reuses the same instance instead of building
     * a new one; ksVideoFragment works the same way.
     */
    private var littleVideoFragment: YLLittleVideoFragment? = null
    private var ksVideoFragment: KSLittleVideoFragment? = null

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    /**
     * The child fragment is attached only here, so nothing shows in fl_content until lazy init has
     * run.
     */
    override fun onLazyInitView(homeState: Bundle?) {
        super.onLazyInitView(homeState)
        loadContent()
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // Only the LikeTikTok feed is resumed by hand, and other feed types get no forwarded call.
        // The reward float is docked for every type.
        when (getFeedType()) {
            ShortVideoSource.LikeTikTok -> {
                littleVideoFragment?.onResume()
            }
            else -> {
            }
        }
        RewardFloatManager.dockView(HomeActivity.startTime)
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
        // Mirrors onSupportVisible: only the LikeTikTok feed is paused, then the reward float is
        // moved.
        when (getFeedType()) {
            ShortVideoSource.LikeTikTok -> {
                littleVideoFragment?.onPause()
            }
            else -> {
            }
        }
        RewardFloatManager.updatePosition(HomeActivity.startTime)
    }

    override fun onDestroy() {
        // The LikeTikTok fragment is destroyed before super.onDestroy, while this fragment is
        // still in a valid state.
        when (getFeedType()) {
            ShortVideoSource.LikeTikTok -> {
                littleVideoFragment?.onDestroy()
            }
            else -> {
            }
        }
        super.onDestroy()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Forwarded for every feed type; the safe call does nothing when no LikeTikTok fragment
        // has been created.
        littleVideoFragment?.onHiddenChanged(hidden)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        littleVideoFragment?.setUserVisibleHint(isVisibleToUser)
    }

    /**
     * 监听刷新组件
     */
    private fun observeRefresh() {
        // Observed with this fragment as owner. The posted Boolean is only null-checked, so any
        // non-null value, even false, refreshes the LikeTikTok feed.
        LiveEventBus.get().with("refresh_current", Boolean::class.java).observe(this, Observer { event ->
            if (event == null) return@Observer
            when (getFeedType()) {
                ShortVideoSource.LikeTikTok -> {
                    littleVideoFragment?.refresh()
                }
                else -> {
                }
            }
        })
    }

    override fun initView() {
        // The SDK is configured first, before the tab-height binding and the refresh observer are
        // set up.
        initSdk()
        AppUtils.instance.bindBottomTabHeight(view)
        observeRefresh()
    }

    private fun loadContent() {
        // Clears out whatever children are already present, so only the newly chosen feed is left
        // in the container.
        removeChildFragments()
        when (getFeedType()) {
            ShortVideoSource.LikeTikTok -> {
                if (littleVideoFragment == null) {
                    littleVideoFragment = YLLittleVideoFragment()
                }
                littleVideoFragment?.let {
                    childFragmentManager.beginTransaction()
                        .replace(R.id.fl_content, it)
                        .commitAllowingStateLoss()
                    // The commit is only scheduled, so refresh is called before the replace
                    // transaction has actually run.
                    it.refresh()
                }
            }
            ShortVideoSource.LikeKuaiShou -> {
                if (ksVideoFragment == null) {
                    // Unlike the LikeTikTok branch, the KuaiShou fragment is not refreshed after
                    // being attached.
                    ksVideoFragment = KSLittleVideoFragment.newInstance()
                }
                ksVideoFragment?.let {
                    childFragmentManager.beginTransaction()
                        .replace(R.id.fl_content, it)
                        .commitAllowingStateLoss()
                }
            }
            else -> {
            }
        }
    }

    private fun removeChildFragments() {
        // The list is read once up front, and each child is then removed in its own transaction.
        val fragments: MutableList<Fragment> = this.childFragmentManager.fragments
        for (fragment in fragments) {
            childFragmentManager.beginTransaction()
                .remove(fragment).commitAllowingStateLoss()
        }
    }

    /**
     * 配置KEY
     */
    private fun initSdk() {
        // Access key and token come from string resources, while SID is a fixed value and SDK
        // logging is off.
        YLUIInit.getInstance()
            .setApplication(ActivityStackManager.getApplication())
            .setAccessKey(getResourceString(R.string.draralio_key))         // set AccessKey
            .setAccessToken(getResourceString(R.string.draralio_token))     // set AccessToken
            .setSID("VIVO")
            .logEnable(false)
            .oaid(AppUtils.instance.getOaid(ActivityStackManager.getApplication()))
            .build()

        // Hides comments in both the little-video and video feeds, but keeps likes, shares,
        // follows and avatar clicks enabled, and makes the feed play on its own.
        YLUIConfig.getInstance()
            .littleLikeShow(true)       // 娱乐点赞
            .littleShareShow(true)      // 娱乐分享
            .littleComment(CommentConfig.CommentType.DISMISS_COMMENT) // 隐藏娱乐评论
            .videoComment(CommentConfig.CommentType.DISMISS_COMMENT)  // 隐藏视频评论
            .videoLikeShow(true)
            .videoShareShow(true)
            .followAvailable(true)
            .followChannelAvailable(true)
            .feedAvatarClickable(true)
            .setLittleTitleBottom(0)
            .feedPlayAuto(true)
    }

    /**
     * Shows the LikeTikTok feed, the only type whose lifecycle and refresh calls are forwarded by
     * the base class.
     */
    class LikeTikTokFragment : DraraLioFragment() {

        override fun getFeedType() = ShortVideoSource.LikeTikTok

        override fun onDestroyView() {
            super.onDestroyView()
            clearViewCache()
        }
    }

    class LikeKuaiShouFragment : DraraLioFragment() {

        override fun getFeedType() = ShortVideoSource.LikeKuaiShou

        override fun onDestroyView() {
            super.onDestroyView()
            clearViewCache()
        }
    }

    /**
     * Read at every lifecycle step, so it must return the same value for the whole life of the
     * fragment.
     */
    abstract fun getFeedType(): ShortVideoSource

    open fun clearViewCache() {
        viewCache?.clear()
    }

    private var viewCache: HashMap<Any, Any>? = null
}
