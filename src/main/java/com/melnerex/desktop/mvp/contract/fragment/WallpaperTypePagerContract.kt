/*
 * Requires the view to receive both ViewPager page-change events and flyco tab-layout tab-select
 * callbacks.
 */
package com.melnerex.desktop.mvp.contract.fragment

import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.listener.OnTabSelectListener
import com.melnerex.universal.base.BaseView

interface WallpaperTypePagerContract {
    interface View: ViewPager.OnPageChangeListener, OnTabSelectListener, BaseView {

    }
}
