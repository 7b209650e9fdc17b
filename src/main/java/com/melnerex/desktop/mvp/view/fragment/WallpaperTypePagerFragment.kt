/*
 * Base class for a discover screen with one tab per FeedType over a ViewPager; its two nested
 * variants differ only in the DiscoverTab they report through type. The lazily built adapter reads
 * type for each page: the Classify variant gets a ClassifyFragment per feed type, and any other
 * gets a GridListFragment with no wallpaper tab. initView attaches a fresh presenter, and
 * setupPager then wires the tab strip, the pager and the adapter through TabPagerFragmentControl,
 * starting on the first feed type. Each variant keeps its own view cache instead of the base one.
 */
package com.melnerex.desktop.mvp.view.fragment

import android.view.View
import androidx.viewpager.widget.ViewPager
import com.melnerex.desktop.R
import com.melnerex.desktop.mvp.contract.fragment.WallpaperTypePagerContract
import com.melnerex.desktop.mvp.model.enums.DiscoverTab
import com.melnerex.desktop.mvp.model.enums.FeedType
import com.melnerex.desktop.mvp.presenter.shortvideo.WallpaperTypePagerPresenter
import com.melnerex.desktop.mvp.view.navigation.TabPagerFragmentControl
import com.melnerex.desktop.utils.AppUtils
import com.flyco.tablayout.SlidingTabLayout
import com.melnerex.universal.base.BaseMvpFragment
import com.melnerex.universal.viewpager.FragmentAdapter

abstract class WallpaperTypePagerFragment : BaseMvpFragment<WallpaperTypePagerPresenter>(), WallpaperTypePagerContract.View {

    private var viewCache: HashMap<Int, View?>? = null

    internal open fun findCachedView(id: Int): View? {
        val currentViewCache = viewCache ?: HashMap<Int, View?>().also { viewCache = it }
        return currentViewCache[id] ?: view?.findViewById<View>(id)?.also { currentViewCache[id] = it }
    }

    open fun clearViewCache() {
        viewCache?.clear()
    }

    /**
     * type is a getter, not a stored field, so the base class can read it at any time, including
     * inside the adapter factory.
     */
    class WallpaperClassifyPagerFragment : WallpaperTypePagerFragment() {
        override val type: DiscoverTab
            get() = DiscoverTab.Classify

        private var viewCache4: HashMap<Int, View?>? = null

        /**
         * With this override, every lookup in this variant goes to viewCache4, including the base
         * setupPager calls.
         */
        override fun findCachedView(id: Int): View? {
            val currentViewCache = viewCache4 ?: HashMap<Int, View?>().also { viewCache4 = it }
            return currentViewCache[id] ?: view?.findViewById<View>(id)?.also { currentViewCache[id] = it }
        }

        override fun clearViewCache() {
            viewCache4?.clear()
        }

        /**
         * super.onDestroyView also reaches this class's clearViewCache, because the base call
         * dispatches to the override.
         */
        override fun onDestroyView() {
            super.onDestroyView()
            clearViewCache()
        }
    }
    class WallpaperFindPagerFragment : WallpaperTypePagerFragment() {
        override val type: DiscoverTab
            get() = DiscoverTab.Find

        private var viewCache5: HashMap<Int, View?>? = null

        /**
         * Same pattern as the Classify variant, backed by viewCache5.
         */
        override fun findCachedView(id: Int): View? {
            val currentViewCache = viewCache5 ?: HashMap<Int, View?>().also { viewCache5 = it }
            return currentViewCache[id] ?: view?.findViewById<View>(id)?.also { currentViewCache[id] = it }
        }

        override fun clearViewCache() {
            viewCache5?.clear()
        }

        override fun onDestroyView() {
            super.onDestroyView()
            clearViewCache()
        }
    }


    override fun getLayoutId(): Int = R.layout.fragment_wallpaper_type_pager

    /**
     * t is the tab's FeedType; every non-Classify page gets -1 and a null tab as its other
     * GridListTypeData arguments.
     */
    private val adapter: FragmentAdapter<FeedType> by lazy {
        FragmentAdapter<FeedType>(childFragmentManager) { t, _ ->
            if (type == DiscoverTab.Classify) ClassifyFragment(t)
            else GridListFragment(GridListFragment.GridListTypeData(t, -1, null))
         }
            .apply {
                // Nothing here resets this value, unlike in the storage pager, so pages are built
                // with enableDestroy true.
                enableDestroy = true
            }
            .also {
                // FeedType.Dynamic is titled dynamic, and every other feed type is titled static.
                it.pageTitle = { t, _ ->
                  if(t== FeedType.Dynamic)
                      "动态"
                    else
                      "静态"
                }
            }
    }

    private var tabPagerFragmentControl: TabPagerFragmentControl<FeedType>? = null

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun initView() {
        AppUtils.styleSplitBar(view)

        mPresenter = WallpaperTypePagerPresenter()
        mPresenter.attachView(this)
        setupPager()
    }
    abstract val type: DiscoverTab
    private fun setupPager() {
        // Lists every FeedType in declaration order and opens on position 0, the first feed type.
        tabPagerFragmentControl = TabPagerFragmentControl(
            findCachedView(R.id.sliding_tab_layout) as SlidingTabLayout,
            findCachedView(R.id.wallpaper_type_view_pager) as ViewPager,
            adapter,
            FeedType.values().toList(),
            0,
            this,
            this
        )
        tabPagerFragmentControl!!.attach()
    }

    /**
     * All tab and page callbacks are no-ops here.
     */
    override fun onTabSelect(position: Int) {

    }

    override fun onTabReselect(position: Int) {


    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
    }

    override fun onPageSelected(position: Int) {

    }


}
