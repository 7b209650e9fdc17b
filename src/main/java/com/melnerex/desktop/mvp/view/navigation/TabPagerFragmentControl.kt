/*
 * Links one fragment adapter, a ViewPager and a SlidingTabLayout, and pushes a fixed list of page
 * data into them. Callers run attach once. It sets the pager's adapter, registers both listeners,
 * links the tab layout to the pager, then sends the data and jumps to startIndex without
 * animation. The tabLayoutAttached flag lets updatePagerData refresh the tabs only after linking.
 * pagerItems is taken at construction, so every refresh sends the same list.
 */
package com.melnerex.desktop.mvp.view.navigation

import androidx.viewpager.widget.ViewPager

import com.flyco.tablayout.SlidingTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener
import com.melnerex.universal.viewpager.FragmentAdapter

/**
 * 顶部 tab + ViewPager 容器控制器
 * 负责把 Fragment 数据与 SlidingTabLayout/ViewPager 绑定在一起，统一处理初始化与刷新
 */
class TabPagerFragmentControl<T : Any>(
    private val slidingTabLayout: SlidingTabLayout,
    private val viewPager: ViewPager,
    private val fragmentAdapter: FragmentAdapter<T>,
    pagerItemData: List<T>,
    private val startIndex: Int,
    private val tabListener: OnTabSelectListener,
    private val pageChangeListener: ViewPager.OnPageChangeListener
) {
    /**
     * Holds the list passed at construction; it is never reassigned, so the pages cannot change
     * after construction.
     */
    private val pagerItems = pagerItemData
    /**
     * Stays false until attachTabLayout runs, so updatePagerData skips the tab refresh before the
     * tab layout is linked.
     */
    private var tabLayoutAttached = false

    /**
     * 对外提供的初始化入口，按顺序完成 adapter、listener 和 tab 的绑定，再刷新数据并切到起始页
     */
    fun attach() {
        // setViewPager reads the pager's adapter, so the adapter is applied before the tab layout
        // is linked.
        applyPagerAdapter()
        attachListeners()
        attachTabLayout()
        refreshPage()
    }

    private fun applyPagerAdapter() {
        viewPager.adapter = fragmentAdapter
    }

    private fun attachListeners() {
        slidingTabLayout.setOnTabSelectListener(tabListener)
        viewPager.addOnPageChangeListener(pageChangeListener)
    }

    private fun refreshPage() {
        updatePagerData()
        // The start page is chosen after the data is set so the index refers to loaded pages;
        // ViewPager clamps out-of-range values, e.g. startIndex 5 with 3 items lands on page 2.
        setCurrentPage(startIndex)
    }

    private fun attachTabLayout() {
        slidingTabLayout.setViewPager(viewPager)
        tabLayoutAttached = true
    }

    /**
     * 把数据交给 fragmentAdapter，tab 已绑定时同时刷新 slidingTabLayout
     */
    private fun updatePagerData() {
        fragmentAdapter.data = pagerItems
        fragmentAdapter.notifyDataSetChanged()
        if (tabLayoutAttached) {
            // SlidingTabLayout rebuilds its tabs from the pager adapter, so tab titles follow the
            // new data.
            slidingTabLayout.notifyDataSetChanged()
        }
    }

    private fun setCurrentPage(index: Int) {
        // Passing false jumps straight to the page without the scroll animation.
        viewPager.setCurrentItem(index, false)
    }
}
