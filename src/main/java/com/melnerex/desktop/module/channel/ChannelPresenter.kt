package com.melnerex.desktop.module.channel

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.melnerex.universal.widget.draglistview.ChannelMode

/**
 * 频道 Presenter
 *
 * 负责给 [ChannelFragment] 提供「频道列表」与「事件入口」。
 */
 interface ChannelPresenter {
    /**
     * 获取频道列表。
     */
    val channelList: List<ChannelMode>

    /**
     * 为指定 position 创建对应的 Fragment。
     *
     * @param pdMode 频道模型。
     * @param position 当前页 position。
     */
    fun createFragment(pdMode: ChannelMode, position: Int): Fragment

    /**
     * Called from onLazyInitView, after the view and adapter already hold the first channel list;
     * it does nothing by default.
     */
    fun loadData(savedInstanceState: Bundle?) {}

    /**
     * 点击「添加频道」入口时的回调。
     *
     * @param context 当前上下文，用于跳转页面或展示弹窗。
     */
    fun addChannel(context: Context)

    /**
     * 可选：自定义 Tab 标题，默认使用频道名称。
     *
     * 调用方：ChannelFragment 在创建 FragmentAdapter 时注入该实现。
     */
    fun getPageTitle(pdMode: ChannelMode, position: Int): CharSequence? {
        // May return null, in which case the tab gets no title.
        return pdMode.name
    }

    /**
     * 事件总线 key，用于主动**切换到指定频道**。
     *
     * ChannelFragment 监听该事件并调用 ViewPager.setCurrentItem 实现切页。
     */
    val eventKey: String

    /**
     * 广播 action，当频道数据发生变化时触发，ChannelFragment 会重新拉取 [channelList]。
     */
    val broadcastAction: String

    /**
     * Called on a tab click with the item at that index of the adapter's current data, so position
     * always matches pdMode.
     */
    fun onChannelSelected(pdMode: ChannelMode, position: Int)
}
