/*
 * Shows game channels as pager pages with a linked tab strip, a banner ad and a prize marquee.
 * Channel data, page fragments, titles and event keys come from GameChannelDelegate. The fragment
 * copies the delegate's channels into channelList and hands that list to the adapter.
 * onViewCreated builds the views in a fixed order: pager, tab listeners, initial channels, tab
 * binding, banner. Page jumps travel through a LiveEventBus key observed here, and a local
 * broadcast reloads the channels.
 */
package com.melnerex.desktop.mvp.view.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.melnerex.apiclient.apis.adcamp.enums.AdveringSpaceName
import com.melnerex.desktop.R
import com.melnerex.desktop.data.UserManager
import com.melnerex.desktop.mvp.view.navigation.GameChannelDelegate
import com.melnerex.desktop.utils.AppUtils
import com.melnerex.desktop.widget.BannerAdView
import com.flyco.tablayout.listener.OnTabSelectListener
import com.melnerex.universal.base.BaseFragment
import com.melnerex.universal.bus.LiveEventBus
import com.melnerex.universal.extentions.registerLocalBroadcast
import com.melnerex.universal.extentions.getScreenWidth
import com.melnerex.universal.manager.ActivityStackManager
import com.abase.util.AbViewUtil
import com.melnerex.universal.viewpager.FragmentAdapter
import com.melnerex.universal.widget.draglistview.ChannelMode
import kotlinx.android.synthetic.main.game_fragment_channel.*

class GameChannelFragment : BaseFragment() {
    private val presenter by lazy {
        GameChannelDelegate()
    }

    // Stays false until the tab strip is bound to the pager, so refreshPages skips notifying the
    // tabs during first setup; it is reset in onViewCreated because each new view must be bound
    // again.
    private var tabsBound = false

    private val channelList by lazy { arrayListOf<ChannelMode>() }
    // Page fragments and page titles both come from the presenter for each channel and position.
    private val pagerAdapter by lazy {
        FragmentAdapter<ChannelMode>(childFragmentManager, { channel, position ->
            presenter.createFragment(channel, position)
        }).apply {
            enableDestroy = true
            pageTitle = { channel, position ->
                presenter.getPageTitle(channel, position)
            }
        }
    }
    private var banner:BannerAdView? =null

    private fun setupBanner() {
        // Screen width in dp; if it comes to 360, the banner gets 120 and 360 as its size
        // arguments.
        val with = AbViewUtil.px2dp(activity, getScreenWidth())
        banner= BannerAdView(
            ActivityStackManager.getTopActivity()!!,
            fl_banner,
            AdveringSpaceName.GameListPageBanner,
            with / 3,
            with
        )
        banner!!.loadH5Ads()
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        banner?.resumeBanner()
    }

    override fun onPause() {
        super.onPause()
        banner?.pauseBanner()
    }

    override fun onDestroy() {
        super.onDestroy()
        banner?.hideAfterDelay()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.game_fragment_channel, container, false)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // Each time the fragment is shown again, the prize marquee text is fetched and set to
            // scroll at speed 1.
            UserManager.instance.fetchPrizeHorseraceLamps { rsp ->
                game_marquee.setTextSpeed(1f)
                game_marquee.setContent(rsp.prizeMarquee)
            }
        }
    }

    @SuppressLint("ResourceAsColor")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppUtils.instance.styleSplitBar(view, "#FFFAF3")
        AppUtils.instance.bindBottomTabHeight(view)
        tabsBound = false
        initViews()
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        presenter.loadData(savedInstanceState)
    }

    // setupTabs must run before setupInitialChannel so the page-jump observer exists when index 1
    // is posted, and the tabs are bound only after the adapter has data.
    private fun initViews() {
        setupPager()
        setupTabs()
        setupInitialChannel()
        bindTabsToPager()
        setupBanner()
    }
    private fun setupPager() {
        viewPager.adapter = pagerAdapter
    }
    private fun setupTabs() {
        st_tab.setOnTabSelectListener(object :
            OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // Tab positions index the adapter's data, which refreshPages sets to channelList.
                val channels = pagerAdapter.data!!
                presenter.onChannelSelected(channels[position], position)
            }

            override fun onTabReselect(position: Int) {
                // reselecting a tab asks the current page to refresh
                LiveEventBus.get().with("refresh_current", Boolean::class.javaObjectType).post(true)
            }
        })
        ivAdd.setOnClickListener {
            presenter.addChannel(it.context)
        }

        // Any index posted on the presenter's key moves the pager there without animation; null
        // values or a missing pager are ignored.
        LiveEventBus.get().with(presenter.eventKey, Int::class.javaObjectType)
            .observe(this, Observer<Int> {
                if (viewPager == null)
                    return@Observer
                if (it == null)
                    return@Observer
                viewPager.setCurrentItem(it, false)
            })

        registerLocalBroadcast(presenter.broadcastAction) {
            // A broadcast that arrives after the view is gone is ignored; otherwise the channels
            // are reloaded, the pages rebuilt and the first page shown.
            view ?: return@registerLocalBroadcast
            loadChannels()
            refreshPages()
            selectPage(0)
        }
    }
    private fun setupInitialChannel() {
        // The list is reloaded from the presenter only when it is empty, so a list kept across
        // view recreation is reused.
        if (channelList.isEmpty()) {
            loadChannels()
        }
        refreshPages()
        // with more than one channel, start on the second page
        if (channelList.size > 1) {
            // The observer registered in setupTabs receives this index and switches the pager to
            // page 1.
            LiveEventBus.get().with(presenter.eventKey, Int::class.javaObjectType)
                .post(1)
        }
    }
    private fun bindTabsToPager() {
        st_tab.setViewPager(viewPager)
        tabsBound = true
    }

    private fun refreshPages() {
        pagerAdapter.data = channelList
        pagerAdapter.notifyDataSetChanged()
        if (tabsBound) {
            st_tab.notifyDataSetChanged()
        }
    }

    private fun loadChannels() {
        // Clearing first makes repeated loads replace the channels rather than append to them.
        channelList.clear()
        channelList.addAll(presenter.channelList)
    }

    private fun selectPage(position: Int) {
        viewPager.setCurrentItem(position, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
