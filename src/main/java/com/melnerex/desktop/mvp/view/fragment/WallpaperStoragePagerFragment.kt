/*
 * Shows the user's stored wallpapers as a tab strip over a ViewPager, with one tab per
 * WallpaperTab value and a GridListFragment of dynamic feed items on each page. initView attaches
 * a fresh presenter and calls setupPager, which wires the tab layout, the pager and the lazily
 * built adapter through TabPagerFragmentControl, opening on the tab given by storageType. The
 * adapter records each page it builds in fragments, so the delete_all_storage bus event can clear
 * and refresh the history or collections page after emptying its store. storageType comes from the
 * secondary constructor or from saved state, and must be non-null when setupPager or
 * onSaveInstanceState runs.
 */
package com.melnerex.desktop.mvp.view.fragment

import android.os.Bundle
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.melnerex.desktop.R
import com.melnerex.desktop.app.AppDataBase
import com.melnerex.desktop.cache.VideoCacheStore
import com.melnerex.desktop.mvp.contract.fragment.WallpaperStoragePagerContract
import com.melnerex.desktop.mvp.model.enums.FeedType
import com.melnerex.desktop.mvp.model.enums.WallpaperTab
import com.melnerex.desktop.mvp.presenter.shortvideo.WallpaperStoragePagerPresenter
import com.melnerex.desktop.mvp.view.navigation.TabPagerFragmentControl
import com.melnerex.desktop.utils.AppUtils
import com.flyco.tablayout.SlidingTabLayout
import com.melnerex.universal.base.BaseMvpFragment
import com.melnerex.universal.bus.LiveEventBus
import com.melnerex.universal.extentions.arrayMapOf
import com.melnerex.universal.extentions.loge
import com.melnerex.universal.viewpager.FragmentAdapter

class WallpaperStoragePagerFragment() :
    BaseMvpFragment<WallpaperStoragePagerPresenter>(),
    WallpaperStoragePagerContract.View {

    /**
     * Lookup cache keyed by view id, created on the first findCachedView call and emptied in
     * onDestroyView.
     */
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * A view that is not found is not cached, so it is searched for again on the next call; before
     * a view exists this returns null.
     */
    fun findCachedView(id: Int): View? {
        val currentViewCache = viewCache ?: HashMap<Int, View?>().also { viewCache = it }
        return currentViewCache[id] ?: view?.findViewById<View>(id)?.also { currentViewCache[id] = it }
    }

    fun clearViewCache() {
        viewCache?.clear()
    }

    /**
     * Holds the latest page the adapter built for each tab; there is no entry until that tab is
     * first built, and a rebuild replaces the entry.
     */
    private val fragments = arrayMapOf<WallpaperTab, GridListFragment>()

    private val adapter: FragmentAdapter<WallpaperTab> by lazy {
        // Records the new page in fragments before returning it, which is how the delete handler
        // later reaches it.
        FragmentAdapter<WallpaperTab>(childFragmentManager) { t, _ ->
            fragments[t] =
                    GridListFragment(GridListFragment.GridListTypeData(FeedType.Dynamic, -1, t))
            fragments[t]!!
        }
            .apply {
                enableDestroy = true
            }
            .also {
                // MyWorks shows works, LocalWallpaper shows history, and every other tab shows
                // collections.
                it.pageTitle = { t, _ ->
                    when (t) {
                        WallpaperTab.MyWorks -> "作品"
                        WallpaperTab.LocalWallpaper -> "历史"
                        else -> "收藏"
                    }
                }
            }
    }

    private var tabPagerFragmentControl: TabPagerFragmentControl<WallpaperTab>? = null
    private var storageType: WallpaperTab? = null
    constructor(type: WallpaperTab) : this() {
        this.storageType = type
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Matches the saved int against each WallpaperTab value; a missing key reads as 0, and no
        // match leaves storageType null.
        if (savedInstanceState != null) {
            storageType =
                WallpaperTab.values().firstOrNull { savedInstanceState.getInt("type") == it.value }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // A null storageType throws here.
        outState.putInt("type", storageType!!.value)
        super.onSaveInstanceState(outState)
    }

    override fun getLayoutId(): Int = R.layout.fragment_wallpaper_storage_pager


    override fun onDestroyView() {
        super.onDestroyView()
        // Stale references from a torn-down hierarchy must not be served to the next view.
        clearViewCache()
    }

    override fun initView() {
        AppUtils.styleSplitBar(view)

        mPresenter = WallpaperStoragePagerPresenter()
        mPresenter.attachView(this)
        setupPager()
        //全部删除后，清空并刷新当前标签页（历史或收藏）的列表
        LiveEventBus.get().with("delete_all_storage", Boolean::class.java)
            .observe(this) {
                // Only a true payload acts; the selected index follows the order of the
                // WallpaperTab.values() list given in setupPager, and any position other than 1 or
                // 2 does nothing.
                if (it == true) {
                    when ((findCachedView(R.id.sliding_tab_layout) as SlidingTabLayout).currentTab) {
                        1 -> {
                            // refresh() runs inside the log expression, so its side effects take
                            // place and its return value is logged as the count.
                            loge(
                                "已删除本地壁纸：" +
                                        VideoCacheStore.refresh() + "条"
                            )
                            // The safe calls skip the clear and the autoRefresh if the page was
                            // never built or has no view.
                            fragments[WallpaperTab.LocalWallpaper]?.adapter?.clear()
                            fragments[WallpaperTab.LocalWallpaper]?.view?.findViewById<SmartRefreshLayout>(
                                R.id.refresh
                            )?.autoRefresh()
                        }
                        2 -> {
                            // Collections are cleared through the DAO, and the count it returns is
                            // logged; the MyCollections page is then cleared and refreshed in the
                            // same way.
                            val bean = AppDataBase.getInstance()
                            loge(
                                "已删除收藏壁纸：" +
                                        bean.shortVideoDao.clearCollections() + "条"
                            )
                            fragments[WallpaperTab.MyCollections]?.adapter?.clear()
                            fragments[WallpaperTab.MyCollections]?.view?.findViewById<SmartRefreshLayout>(
                                R.id.refresh
                            )?.autoRefresh()
                        }
                    }

                }
            }
    }

    private fun setupPager() {
        // This overrides the enableDestroy = true set when the lazy adapter was built, because
        // the lazy block runs first on this access.
        adapter.enableDestroy = false
        // Lists every WallpaperTab in declaration order and starts from storageType's value; this
        // fragment is passed as both trailing arguments.
        tabPagerFragmentControl = TabPagerFragmentControl(
            findCachedView(R.id.sliding_tab_layout) as SlidingTabLayout,
            findCachedView(R.id.wallpaper_storage_view_pager) as ViewPager,
            adapter,
            WallpaperTab.values().toList(),
            storageType!!.value,
            this,
            this
        )
        tabPagerFragmentControl!!.attach()
    }

    /**
     * All tab and page callbacks are no-ops in this fragment.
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
