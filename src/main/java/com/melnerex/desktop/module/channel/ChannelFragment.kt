/*
 * Shows channels as pages in a ViewPager with a tab strip, and hands the channel list, page
 * fragments, titles and tab actions to a presenter that each subclass supplies. On view creation,
 * initViews sets the pager adapter, adds listeners, loads channels from presenter.channelList into
 * the adapter, and binds the tabs last. The tabsAttached flag keeps updateAdapter from refreshing
 * tabs that are not yet bound. A local broadcast reloads the channels and returns to page 0, and
 * an event-bus Int switches to that page index.
 */
package com.melnerex.desktop.module.channel

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.melnerex.desktop.R
import com.melnerex.desktop.module.channel.news.NewsChannelProvider
import com.melnerex.desktop.utils.AppUtils
import com.flyco.tablayout.listener.OnTabSelectListener
import com.melnerex.universal.base.BaseFragment
import com.melnerex.universal.bus.LiveEventBus
import com.melnerex.universal.extentions.registerLocalBroadcast
import com.melnerex.universal.viewpager.FragmentAdapter
import com.melnerex.universal.widget.draglistview.ChannelMode
import kotlinx.android.synthetic.main.fragment_channel.*

abstract class ChannelFragment : BaseFragment() {

    private val presenter by lazy { createPresenter() }

    abstract fun createPresenter(): ChannelPresenter

    private val channels by lazy { arrayListOf<ChannelMode>() }
    /**
     * 标记 Tabs 是否已绑定到 ViewPager，绑定后 updateAdapter 才会刷新 Tabs。
     */
    private var tabsAttached = false
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_channel, container, false)
    }

    @SuppressLint("ResourceAsColor")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppUtils.styleSplitBar(view)
        AppUtils.bindBottomTabHeight(view)
        // The view is new here and its tab strip is not bound yet, so this reset stops initData's
        // updateAdapter from refreshing the tabs before bindTabs runs.
        tabsAttached = false
        initViews()
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        // Presenter loading waits for the lazy-init callback, not view creation, so the pager is
        // already set up when this runs.
        presenter.loadData(savedInstanceState)
    }

    private fun initViews() {
        setupPager()
        setupListeners()
        initData()
        // Binding runs after initData, so the tab strip builds its tabs from an adapter that
        // already holds the channel list.
        bindTabs()
    }

    /**
     * ViewPager 适配器，页面与标题均由 presenter 提供。
     */
    private val adapter: FragmentAdapter<ChannelMode> by lazy {
        FragmentAdapter<ChannelMode>(childFragmentManager) { pdMode, position ->
            presenter.createFragment(pdMode, position)
        }.apply {
            enableDestroy = true
            pageTitle = { mode, position -> presenter.getPageTitle(mode, position) }
        }
    }

    private fun setupPager() {
        viewPager.adapter = adapter
    }

    private fun setupListeners() {
        st_tab.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // This assumes initData has already set the adapter data; tab selection can only
                // happen after initViews finishes.
                val data = adapter.data!!
                presenter.onChannelSelected(data[position], position)
            }

            override fun onTabReselect(position: Int) {
                //刷新
                LiveEventBus.get().with("refresh_current", Boolean::class.javaObjectType).post(true)

            }
        })

        ivAdd.setOnClickListener { v ->
            val context = v.context
            presenter.addChannel(context)
        }


        // The observer is tied to this fragment's lifecycle, and each posted Int is used as a page
        // index with no animation.
        LiveEventBus.get().with(presenter.eventKey, Int::class.javaObjectType).observe(this, Observer { p ->
            if (viewPager == null) return@Observer
            if (p == null) return@Observer
            viewPager.setCurrentItem(p, false)
        })

        // 监听频道数据更新广播
        registerLocalBroadcast(presenter.broadcastAction) {
            // The broadcast can arrive after the view is gone, so there is no pager or tab strip
            // to update then.
            if (view != null) {
                fillChannels()
                updateAdapter()
                setCurrentPage(0)
            }
        }
    }

    private fun initData() {
        // The channels list belongs to the fragment instance and outlives a recreated view, so a
        // filled list is reused; the broadcast path always refills it.
        if (channels.isEmpty()) fillChannels()
        updateAdapter()
        setCurrentPage(0)
    }

    /**
     * 绑定 Tabs 与 ViewPager。
     */
    private fun bindTabs() {
        st_tab.setViewPager(viewPager)
        tabsAttached = true
    }

    /**
     * 刷新 ViewPager 适配器数据，Tabs 已绑定时一并刷新。
     */
    private fun updateAdapter() {
        // The same list instance is assigned each time, so the adapter sees the contents
        // fillChannels leaves in it.
        adapter.data = channels
        adapter.notifyDataSetChanged()
        if (tabsAttached) {
            st_tab.notifyDataSetChanged()
        }
    }

    /**
     * 重新读取频道列表。
     */
    private fun fillChannels() {
        channels.clear()
        channels.addAll(presenter.channelList)
    }


    /**
     * 切换到指定页（无动画）。
     */
    private fun setCurrentPage(position: Int) {
        viewPager.setCurrentItem(position, false)
    }


    companion object {
        fun createChannelFragment(position: Int): ChannelFragment {
            return NewsChannelFragment()
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * 新闻频道 Fragment。
     */
    class NewsChannelFragment : ChannelFragment() {

        /**
         * The lazy presenter property calls this the first time it is read, so each fragment
         * instance gets its own provider.
         */
        override fun createPresenter(): ChannelPresenter {
            // 使用新闻频道 Provider
            return NewsChannelProvider()
        }

    }
}
