/*
 * Shows three pages under a segment tab bar and a view pager that keep each other in step, each
 * passing its selected index to the other. initView creates and attaches the presenter, then
 * subscribes to a login event. When that event fires, the fragment reloads the ranking after a
 * short delay and re-posts on a child key so the pages can refresh. onResume also reloads the
 * ranking, so mPresenter must already be set by initView when it runs.
 */
package com.melnerex.desktop.mvp.view.fragment

import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager

import com.melnerex.desktop.R
import com.melnerex.desktop.mvp.contract.fragment.InvitedToEarnContract
import com.melnerex.desktop.mvp.presenter.shortvideo.InvitedToEarnPresenter
import com.melnerex.desktop.utils.AppUtils
import com.flyco.tablayout.SegmentTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener
import com.melnerex.universal.base.BaseMvpFragment
import com.melnerex.universal.bus.LiveEventBus
import com.melnerex.universal.extentions.postDelayed
import kotlinx.android.synthetic.main.fragment_invited_to_earn.*

class InvitedToEarnFragment() : BaseMvpFragment<InvitedToEarnPresenter>(), InvitedToEarnContract.View {

    // The stored flag is later handed to each of the three child pages.
    constructor(initialFlag: Boolean) : this() {
        this.initialFlag = initialFlag
    }

    private val titles by lazy { arrayOf("邀请", "排行", "好友") }

    // fragments shown in the view pager
    private val fragments by lazy {
        // Built on first access, which happens in tools(), so each page gets whatever initialFlag
        // holds then; with the no-argument constructor that is null.
        arrayOf<Fragment>(
            InvitationFragment(initialFlag),
            InvitationRankingListFragment(initialFlag),
            ApprenticeListFragment(initialFlag)
        )
    }
    private var initialFlag: Boolean? = null

    override fun initView() {
        AppUtils.instance.styleSplitBar(view)
        mPresenter = InvitedToEarnPresenter()
        mPresenter.attachView(this)
        // after login, reload the data and tell the child pages to refresh
        LiveEventBus.get().with("login_refresh_invite_to_earn", Boolean::class.java)
            .observe(this, Observer {
                // A null payload is ignored; any non-null value, true or false, triggers the
                // reload.
                it ?: return@Observer
                // Runs after 500 ms rather than at once.
                postDelayed(500L) {
                    mPresenter.loadInvitationRanking()

                    // Fans the event out on a separate key that the child pages can observe.
                    LiveEventBus.get().with("login_refresh_invite_to_earn_child", Boolean::class.java)
                        .post(true)
                }
            })
        tools()
    }

    override fun onResume() {
        super.onResume()
        mPresenter.loadInvitationRanking()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_invited_to_earn
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun tools() {
        invite_to_earn_tab.setTabData(titles)
        invite_to_earn_tab.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // Passing false switches pages without the smooth scroll animation.
                invite_to_earn_pager.setCurrentItem(position,false)
            }

            override fun onTabReselect(position: Int) {}
        })
        // Titles and fragments are matched by index, so both arrays must stay the same length;
        // each has three entries.
        invite_to_earn_pager.adapter = TabPagerAdapter(titles, fragments, childFragmentManager)
        invite_to_earn_pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{

            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // Mirrors swipes back onto the tab bar, closing the two-way sync.
                invite_to_earn_tab.currentTab = position
            }
        })
    }

    private class TabPagerAdapter(
        private val titles: Array<String>,
        private val fragments: Array<Fragment>,
        manager: FragmentManager?
    ) : FragmentStatePagerAdapter(manager!!) {

        override fun getCount() = fragments.size

        override fun getPageTitle(position: Int): CharSequence {
            return titles[position]
        }

        /**
         * Returns the same page instances on every call instead of creating new ones.
         */
        override fun getItem(position: Int) = fragments[position]

        /**
         * With an empty body, the adapter does not remove the page's fragment when the pager
         * releases that position.
         */
        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {}
    }

}
