/*
 * Hosts a four-page swipeable video and feed screen whose tab strip and ViewPager drive each
 * other, and turns page visits into reward events on a shared event bus. initView wires the tab
 * strip, the pager with an adapter over four SDK pages cached in the companion object, and a
 * refresh-event observer. Becoming visible starts a one-time video reward float and forwards
 * resume to the short-video page. Becoming invisible forwards pause, and onDestroy tears down and
 * drops the cached pages. Each feed tab, and the video float through a delayed post, emits its
 * index on the same reward channel at most once per fragment instance.
 */
package com.melnerex.desktop.mvp.view.fragment

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.draralio.sdk.data.entity.Channel
import com.draralio.sdk.ui.feed.YLFeedFragment
import com.draralio.sdk.ui.little.YLLittleVideoFragment
import com.melnerex.apiclient.apis.adcamp.enums.RewardArticleType
import com.melnerex.desktop.R
import com.melnerex.desktop.ad.DraraLioSdkInit
import com.melnerex.desktop.module.window.reward.RewardFloatManager
import com.melnerex.desktop.mvp.contract.fragment.WatchVideoToEarnContract
import com.melnerex.desktop.mvp.presenter.shortvideo.WatchVideoToEarnPresenter
import com.melnerex.desktop.utils.AppUtils
import com.flyco.tablayout.SegmentTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener
import com.melnerex.universal.base.BaseMvpFragment
import com.melnerex.universal.bus.LiveEventBus
import com.melnerex.universal.extentions.dp2px
import com.melnerex.universal.extentions.getString
import com.melnerex.universal.extentions.mock
import com.melnerex.universal.extentions.postDelayed

class WatchVideoToEarnFragment : BaseMvpFragment<WatchVideoToEarnPresenter>(),
    WatchVideoToEarnContract.View {

    /**
     * Guards grantVideoReward so the reward float is created only on the first onSupportVisible of
     * this instance; nothing resets it.
     */
    private var rewardStarted = false

    /**
     * Tab titles; their indices 0 to 3 are the positions used by the pager, the tab strip, the
     * refresh switch and the reward posts.
     */
    private val fragmentArray by lazy { arrayOf("刷看", "精选", "搞笑", "游戏") }
    /**
     * One flag per feed tab, so each of posts 1, 2 and 3 goes out only once per instance; for
     * example, swiping to tab 2, away and back posts 2 just once.
     */
    private var firstRewardSent = false
    private var secondRewardSent = false
    private var thirdRewardSent = false

    companion object {
        /**
         * Captured once when the companion is first initialized, so every instance passes the same
         * value to createForVideo, showReward and hideReward.
         */
        private val launchTimeMillis = System.currentTimeMillis()
        /**
         * These pages live in the companion object, so one instance of each is shared while a
         * WatchVideoToEarnFragment is alive and released when it is destroyed. The lifecycle calls
         * below forward to them by hand.
         */
        private var shortVideoFragment: YLLittleVideoFragment? = null
        private var feedChoiceFragment: YLFeedFragment? = null
        private var feedFunnyFragment: YLFeedFragment? = null
        private var feedGameFragment: YLFeedFragment? = null
        /**
         * Returns the cached page or creates and stores one; after onDestroy clears the field, the
         * next read builds a fresh instance.
         */
        val SHORT_VIDEO_FRAGMENT: YLLittleVideoFragment
            get() = shortVideoFragment ?: run {
                YLLittleVideoFragment.newInstance()
            }.also { shortVideoFragment = it }
        /**
         * Each feed getter builds a Channel whose id comes from a string resource, so the three
         * feed pages differ only by that channel id.
         */
        val FEED_CHOICE_FRAGMENT: YLFeedFragment
            get() = feedChoiceFragment ?: run {
                val channel = Channel().apply { setId(getString(R.string.draralio_choice_channel_id)) }
                YLFeedFragment.newInstance(channel)
            }.also { feedChoiceFragment = it }
        val FEED_FUNNY_FRAGMENT: YLFeedFragment
            get() = feedFunnyFragment ?: run {
                val channel = Channel().apply { setId(getString(R.string.draralio_funny_channel_id)) }
                YLFeedFragment.newInstance(channel)
            }.also { feedFunnyFragment = it }
        val FEED_GAME_FRAGMENT: YLFeedFragment
            get() = feedGameFragment ?: run {
                val channel = Channel().apply { setId(getString(R.string.draralio_game_channel_id)) }
                YLFeedFragment.newInstance(channel)
            }.also { feedGameFragment = it }
    }

    private val fragmentList = ArrayList<Fragment>()

    override fun getLayoutId(): Int {
        return R.layout.fragment_watch_video_to_earn
    }

    override fun initView() {
        // The presenter is created and attached here rather than passed in, so mPresenter is
        // usable only after initView has run.
        mPresenter = WatchVideoToEarnPresenter()
        mPresenter.attachView(this)
        AppUtils.bindBottomTabHeight(view)
        AppUtils.styleSplitBar(view)
        //设置高度
        requireView().findViewById<View>(R.id.split_view_pager).layoutParams =
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                AppUtils.getStatusBarHeight() + dp2px(30f)
            )
        // The bar was just sized to status bar height plus 30dp; it starts hidden because page 0
        // is shown first, and onPageSelected also hides it for page 0.
        requireView().findViewById<View>(R.id.split_view_pager).visibility = View.GONE
        // The SDK is initialized before any of its pages are created through the companion getters
        // below.
        DraraLioSdkInit.init()
        requireView().findViewById<SegmentTabLayout>(R.id.watch_video_to_earn_tab)
            .setTabData(fragmentArray)
        requireView().findViewById<SegmentTabLayout>(R.id.watch_video_to_earn_tab)
            .setOnTabSelectListener(object : OnTabSelectListener {
                override fun onTabSelect(position: Int) {
                    // Jumps without animation, so a tab tap lands directly on the target page.
                    requireView().findViewById<ViewPager>(R.id.watch_video_to_earn_pager)
                        .setCurrentItem(position, false)
                }

                override fun onTabReselect(position: Int) {
                }


            })
        // The order must match fragmentArray, because page index, tab index and reward event
        // number are all the same value. The list is rebuilt on each view creation.
        fragmentList.clear()
        fragmentList.add(SHORT_VIDEO_FRAGMENT)
        fragmentList.add(FEED_CHOICE_FRAGMENT)
        fragmentList.add(FEED_FUNNY_FRAGMENT)
        fragmentList.add(FEED_GAME_FRAGMENT)
        // The adapter only hands out the prebuilt list, so it never creates pages itself.
        requireView().findViewById<ViewPager>(R.id.watch_video_to_earn_pager).adapter =
            TabPagerAdapter(
                fragmentArray,
                fragmentList,
                childFragmentManager
            )
        requireView().findViewById<ViewPager>(R.id.watch_video_to_earn_pager)
            .addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                // Keeps the tab strip in step with swipes and, for pages 1 to 3, fires the
                // one-time tab reward before the tracking call.
                override fun onPageSelected(position: Int) {
                    // The split bar shows on the feed pages only.
                    if (position == 0) {
                        setSplitVisible(false)
                    } else {
                        setSplitVisible(true)
                    }
                    requireView().findViewById<SegmentTabLayout>(R.id.watch_video_to_earn_tab)
                        .setCurrentTab(position)
                    when (position) {
                        0 -> {
                            mock("watch_video_to_earn_pager_0")
                        }
                        1 -> {
                            notifyFirstRewardTab()
                            mock("watch_video_to_earn_pager_1")
                        }
                        2 -> {
                            notifySecondRewardTab()
                            mock("watch_video_to_earn_pager_2")
                        }
                        3 -> {
                            notifyThirdRewardTab()
                            mock("watch_video_to_earn_pager_3")
                        }
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {
                }

            })
        observeRefreshEvent()
    }

    private fun setSplitVisible(visible: Boolean) {
        if (visible) {
            requireView().findViewById<View>(R.id.split_view_pager).visibility = View.VISIBLE
        } else {
            requireView().findViewById<View>(R.id.split_view_pager).visibility = View.GONE
        }
    }

    private fun observeRefreshEvent() {
        // Any non-null value triggers a refresh; the Boolean itself is not read. Events that
        // arrive while the fragment is not visible are dropped rather than queued.
        LiveEventBus.get().with("refresh_current", Boolean::class.javaObjectType)
            .observe(this) {
                if (it != null) {
                    if (!isSupportVisible) {
                        return@observe
                    }
                    // The tab strip's current tab picks the page; for example, currentTab 2
                    // refreshes the funny feed page.
                    when (requireView().findViewById<SegmentTabLayout>(R.id.watch_video_to_earn_tab).currentTab) {
                        0 -> {
                            SHORT_VIDEO_FRAGMENT.refresh()
                        }
                        1 -> {
                            FEED_CHOICE_FRAGMENT.refresh()
                        }
                        2 -> {
                            FEED_FUNNY_FRAGMENT.refresh()
                        }
                        3 -> {
                            FEED_GAME_FRAGMENT.refresh()
                        }
                    }
                }

            }
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // grantVideoReward returns at once after its first run, so later visibility changes only
        // forward resume and show the float.
        grantVideoReward()
        // The short-video page gets its lifecycle calls forwarded by hand here and in the methods
        // below; the feed pages receive only onDestroy.
        SHORT_VIDEO_FRAGMENT.onResume()
        RewardFloatManager.showReward(launchTimeMillis)
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
        SHORT_VIDEO_FRAGMENT.onPause()
        RewardFloatManager.hideReward(launchTimeMillis)
    }

    override fun onDestroy() {
        // The pages are destroyed before their fields are cleared, so the next fragment instance
        // gets new pages from the getters.
        SHORT_VIDEO_FRAGMENT.onDestroy()
        FEED_CHOICE_FRAGMENT.onDestroy()
        FEED_FUNNY_FRAGMENT.onDestroy()
        FEED_GAME_FRAGMENT.onDestroy()
        shortVideoFragment = null
        feedChoiceFragment = null
        feedFunnyFragment = null
        feedGameFragment = null
        super.onDestroy()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        SHORT_VIDEO_FRAGMENT.onHiddenChanged(hidden)

    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        SHORT_VIDEO_FRAGMENT.setUserVisibleHint(isVisibleToUser)
    }

    /**
     * Pager adapter over a fixed list; fragmentManager must be non-null or construction throws
     * NullPointerException.
     */
    private class TabPagerAdapter(
        private val titles: Array<String>,
        private val fragments: ArrayList<Fragment>,
        fragmentManager: FragmentManager?
    ) : FragmentStatePagerAdapter(fragmentManager!!) {
        override fun getCount(): Int = fragments.size

        override fun getPageTitle(position: Int) = titles[position]

        /**
         * Returns the shared companion instances rather than new fragments, so page state survives
         * switching pages.
         */
        override fun getItem(position: Int) = fragments[position]
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            // Intentionally empty: pages are never torn down
        }

    }

    /**
     * Runs once per instance. It creates the video reward float for the host activity, which must
     * be attached because activity!! throws otherwise, then posts 0 on the reward channel one
     * second later.
     */
    private fun grantVideoReward() {
        if (rewardStarted) {
            return
        }
        rewardStarted = true
        val activity = this.activity!!
        RewardFloatManager.createForVideo(
            activity, RewardFloatManager.ShortVideoRewardData(
                launchTimeMillis,
                RewardArticleType.Video
            )
        )
        // Event 0 stands for the short-video page; the feed tabs post 1 to 3 on the same channel.
        postDelayed(1000L) {
            LiveEventBus.get().with("ON_WATCH_VIDEO_REWARD_FLOAT_WND", Int::class.javaObjectType)
                .post(0)

        }
    }

    /**
     * 用户查看精选tab,给予奖励
     */
    private fun notifyFirstRewardTab() {
        // The flag is checked and set before posting, so repeated selections of this tab post
        // nothing.
        if (firstRewardSent) {
            return
        }
        firstRewardSent = true
        LiveEventBus.get().with("ON_WATCH_VIDEO_REWARD_FLOAT_WND", Int::class.javaObjectType)
            .post(1)
    }

    /**
     * 用户查看搞笑tab,给予奖励
     */
    private fun notifySecondRewardTab() {
        if (secondRewardSent) {
            return
        }
        secondRewardSent = true
        LiveEventBus.get().with("ON_WATCH_VIDEO_REWARD_FLOAT_WND", Int::class.javaObjectType)
            .post(2)
    }

    /**
     * 用户查看游戏tab,给予奖励
     */
    private fun notifyThirdRewardTab() {
        if (thirdRewardSent) {
            return
        }
        thirdRewardSent = true
        LiveEventBus.get().with("ON_WATCH_VIDEO_REWARD_FLOAT_WND", Int::class.javaObjectType)
            .post(3)
    }

}
