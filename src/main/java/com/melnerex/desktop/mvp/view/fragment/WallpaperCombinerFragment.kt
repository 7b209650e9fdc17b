/*
 * Hosts a three-page wallpaper screen in which a segmented tab bar and a ViewPager stay in step:
 * tab taps move the pager without animation, and page selection sets the current tab back. The
 * page fragments live in the companion object, so every instance of this fragment shares them, and
 * the adapter returns those same objects rather than creating new ones. Page changes toggle a
 * split bar under the tabs and post one-shot values on an event-bus channel. A separate
 * little-video fragment, which is not placed in the pager, has this fragment's visibility and
 * destroy callbacks forwarded to it by hand.
 */
package com.melnerex.desktop.mvp.view.fragment

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.draralio.sdk.ui.little.YLLittleVideoFragment
import com.melnerex.desktop.R
import com.melnerex.desktop.ad.DraraLioSdkInit
import com.melnerex.desktop.mvp.contract.fragment.WallpaperCombinerContract
import com.melnerex.desktop.mvp.model.enums.FeedType
import com.melnerex.desktop.mvp.presenter.shortvideo.WallpaperCombinerPresenter
import com.melnerex.desktop.utils.AppUtils
import com.flyco.tablayout.SegmentTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener
import com.melnerex.universal.base.BaseMvpFragment
import com.melnerex.universal.bus.LiveEventBus
import com.melnerex.universal.extentions.dp2px
import com.melnerex.universal.extentions.mock

class WallpaperCombinerFragment : BaseMvpFragment<WallpaperCombinerPresenter>(),
    WallpaperCombinerContract.View {

    /**
     * Held in the companion object, these outlive any single fragment instance; the lazy ones are
     * built on first access, while classifyFragment is built as soon as the companion is
     * initialized.
     */
    companion object {
        private val startTime = System.currentTimeMillis()
        val shortVideoFragment by lazy { WallpaperShortVideoFragment() }
        val gridListFragment by lazy { GridListFragment(GridListFragment.GridListTypeData(FeedType.Dynamic, -1, null)) }
        private val classifyFragment = ClassifyFragment(FeedType.Dynamic)
        val littleVideoFragment by lazy {YLLittleVideoFragment.newInstance()}
    }

    private var visibleHandled = false
    /**
     * Per-instance one-shot guards: each reward-float value is posted at most once for the life of
     * this fragment object, however often its page is selected again.
     */
    private var showRewardSent = false
    private var hideRewardSent = false


    override fun initView() {
        mPresenter = WallpaperCombinerPresenter()
        mPresenter.attachView(this)
        DraraLioSdkInit.init()
        AppUtils.instance.bindBottomTabHeight(view)
        AppUtils.instance.styleSplitBar(view)
        // The split bar's height is the status bar height plus 30dp converted to pixels; it starts
        // GONE to match the state onPageSelected gives page 0, the page shown first.
        requireView().findViewById<View>(R.id.split_view_pager)
            .layoutParams =
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                AppUtils.instance.getStatusBarHeight() + dp2px(30f)
            )
        requireView().findViewById<View>(R.id.split_view_pager).visibility = View.GONE
        requireView().findViewById<SegmentTabLayout>(R.id.wallpaper_combiner_tab).setTabData(
            tabTitles
        )
        requireView().findViewById<SegmentTabLayout>(R.id.wallpaper_combiner_tab)
            .setOnTabSelectListener(object : OnTabSelectListener {
                override fun onTabSelect(position: Int) {
                    // Passing false skips the scroll animation; the resulting onPageSelected
                    // writes the same position back into currentTab, so tab and pager agree for
                    // both taps and swipes.
                    requireView().findViewById<ViewPager>(R.id.wallpaper_combiner_pager)
                        .setCurrentItem(position, false)
                }

                override fun onTabReselect(position: Int) {}
            })
        // The page list is rebuilt on every initView call, so a second view creation keeps it at
        // three entries, matching the three-entry tab title array.
        pagerFragments.clear()
        pagerFragments.add(shortVideoFragment)
        pagerFragments.add(gridListFragment)
        pagerFragments.add(classifyFragment)
        requireView().findViewById<ViewPager>(R.id.wallpaper_combiner_pager).adapter =
            WallpaperPagerAdapter(tabTitles, pagerFragments, childFragmentManager)
        requireView().findViewById<ViewPager>(R.id.wallpaper_combiner_pager)
            .addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {}
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    when (position) {
                        // Only the first page hides the split bar; with three pages, positions 1
                        // and 2 show it.
                        0, 3 -> {
                            setSplitViewVisible(false)
                        }
                        else -> {
                            setSplitViewVisible(true)
                        }
                    }
                    requireView().findViewById<SegmentTabLayout>(R.id.wallpaper_combiner_tab)
                        .currentTab = position
                    when (position) {
                        0 -> {
                            mock("wallpaper_combiner_pager_0")
                        }
                        1 -> {
                            // Posts 4 on the reward-float channel the first time the second page
                            // is selected; later selections return early inside showRewardFloat.
                            showRewardFloat()
                            mock("wallpaper_combiner_pager_1")
                        }
                        2 -> {
                            mock("wallpaper_combiner_pager_2")
                        }
                        3 -> {
                            hideRewardFloat()
                            mock("wallpaper_combiner_pager_3")
                        }
                        4 -> {
                            mock("wallpaper_combiner_pager_4")
                        }
                        else -> {}
                    }

                }
            })
        // Observed with this fragment as lifecycle owner; a non-null event refreshes the
        // little-video fragment only while this fragment is visible and the tab bar reports index
        // 3.
        LiveEventBus.get().with("refresh_current", Boolean::class.javaObjectType)
            .observe(
                this, {
                    if(it!=null){
                        if(isSupportVisible){
                            if(requireView().findViewById<SegmentTabLayout>(R.id.wallpaper_combiner_tab).currentTab==3){
                                littleVideoFragment.refresh()
                            }
                        }
                    }
                })
    }


    private val pagerFragments = arrayListOf<Fragment>()

    /**
     * fm must be non-null, since the !! in the superclass call throws otherwise; titles and
     * fragments are read by the same position, so both need the same length.
     */
    private class WallpaperPagerAdapter(
        private val titles: Array<String>,
        private val fragments: ArrayList<Fragment>,
        fm: FragmentManager?
    ) :
        FragmentStatePagerAdapter(fm!!) {
        override fun getCount(): Int {
            return fragments.size
        }

        override fun getPageTitle(position: Int): CharSequence {
            return titles[position]
        }

        // Returns the shared instance, so the same fragment object backs this page every time the
        // adapter asks for it.
        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        // Pages are kept alive: the fragments are shared instances
        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        }

    }


    /**
     * Sets the flag once; any later call returns at the guard.
     */
    private fun markVisibleHandled() {
        if (visibleHandled) return
        visibleHandled = true
    }


    private fun showRewardFloat() {
        if (showRewardSent) return
        showRewardSent = true
        val status = 4
        LiveEventBus.get().with("ON_WATCH_VIDEO_REWARD_FLOAT_WND", Int::class.javaObjectType).post(status)

    }

    /**
     * Counterpart of showRewardFloat on the same channel, posting 0 and likewise guarded to post
     * once per instance.
     */
    private fun hideRewardFloat() {
        if (hideRewardSent) return
        hideRewardSent = true
        val status = 0
        LiveEventBus.get().with("ON_WATCH_VIDEO_REWARD_FLOAT_WND", Int::class.javaObjectType).post(status)
    }

    private fun setSplitViewVisible(visible: Boolean) {
        if (visible) {
            requireView().findViewById<View>(R.id.split_view_pager).visibility =
                View.VISIBLE
        } else {
            requireView().findViewById<View>(R.id.split_view_pager).visibility = View.GONE
        }
    }

    /**
     * The little-video fragment is not added to the pager, so its resume and pause are driven from
     * here, following this fragment's visibility.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        littleVideoFragment.onResume()
        markVisibleHandled()
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
        littleVideoFragment.onPause()
    }

    /**
     * Destroys every shared fragment before super.onDestroy; because they live in the companion
     * object, these same destroyed objects are handed to the next instance of this fragment.
     */
    override fun onDestroy() {
        littleVideoFragment.onDestroy()
        shortVideoFragment.onDestroy()
        gridListFragment.onDestroy()
        classifyFragment.onDestroy()
        super.onDestroy()
    }

    /**
     * The hidden state is passed straight through to the little-video fragment.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        littleVideoFragment.onHiddenChanged(hidden);
    }

    /**
     * The visible hint is forwarded to the little-video fragment in the same way as the hidden
     * state.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        littleVideoFragment.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Three titles, matching the three fragments added in initView; both the tab bar and the
     * adapter read them by page position.
     */
    private val tabTitles: Array<String> by lazy {
        arrayOf(
            "壁纸", "发现", "分类",
        )
    }

    override fun getLayoutId(): Int = R.layout.fragment_wallpaper_combiner

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
