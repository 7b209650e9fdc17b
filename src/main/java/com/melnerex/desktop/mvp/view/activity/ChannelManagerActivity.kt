/*
 * Lets the user reorder two channel lists in a three-column grid and writes them back when the
 * screen closes. initView reads the injected channelType and loads both lists. It uses
 * LocalChannelStore when channelType is 1 and ChannelCache otherwise, then hands the lists and an
 * ItemTouchHelper to ChannelAdapter. A copy of the first list is kept in oldItems. onDestroy saves
 * both lists from the adapter to the same store, and sends a refresh broadcast only when the first
 * list no longer equals that copy.
 */
package com.melnerex.desktop.mvp.view.activity

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.melnerex.desktop.R
import com.melnerex.desktop.data.cache.ChannelCache
import com.melnerex.desktop.data.cache.LocalChannelStore
import com.melnerex.desktop.mvp.contract.activity.ChannelManagerContract
import com.melnerex.desktop.utils.AppUtils
import com.melnerex.universal.base.BaseMvpActivity
import com.melnerex.universal.extentions.sendLocalBroadcast
import com.melnerex.universal.widget.draglistview.ChannelAdapter
import com.melnerex.universal.widget.draglistview.ChannelMode
import com.melnerex.universal.widget.draglistview.helper.ItemDragHelperCallback
import kotlinx.android.synthetic.main.activity_channel_management.*

@Route(path = "/view/activity/channel_manager")
class ChannelManagerActivity : BaseMvpActivity<ChannelManagerContract.View>(),
    ChannelManagerContract.View {

    // Snapshot of the first list taken before editing. It must be a separate copy from the list
    // given to the adapter, so that onDestroy can tell whether that list changed.
    private lateinit var oldItems: List<ChannelMode>

    @Autowired(name = "type")
    @JvmField
    var channelType: Int = 0 //列表类型

    private var adapter: ChannelAdapter? = null

    override fun initView() {
        AppUtils.styleSplitBar(ll_container)
        setToolbarTitle("所有分类")
        // Must run before channelType is read below, since it fills the @Autowired field from the
        // launch extras. Without it, channelType keeps 0 and ChannelCache is used.
        ARouter.getInstance().inject(this)

        val myChannelItems: ArrayList<ChannelMode> =
            (if (channelType == 1) LocalChannelStore.getChannels("0") else ChannelCache.getChannelsByType(
                "0"
            )) as ArrayList<ChannelMode>
        oldItems = myChannelItems.toMutableList()
        val otherChannelItems: List<ChannelMode>? =
            if (channelType == 1) LocalChannelStore.getChannels("1") else ChannelCache.getChannelsByType(
                "1"
            )
        val layoutManager = GridLayoutManager(this, 3)

        this.channel_recycler_view.layoutManager = layoutManager
        val callback: ItemTouchHelper.Callback = ItemDragHelperCallback()
        val helper = ItemTouchHelper(callback)
        helper.attachToRecyclerView(this.channel_recycler_view)
        adapter = ChannelAdapter(
            this,
            helper,
            myChannelItems,
            otherChannelItems as ArrayList<ChannelMode>,
            channelType
        )
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // View types 1 and 3 take one of the three spans, so three such items share a row.
            // Every other type takes all three spans and sits on a row alone.
            override fun getSpanSize(position: Int): Int {
                // 分割栏位要占3份，即占满1行
                return when (adapter!!.getItemViewType(position)) {
                    1, 3 -> 1
                    else -> 3
                }
            }
        }
        this.channel_recycler_view.adapter = adapter
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_channel_management
    }

    override fun onDestroy() {
        var list = arrayListOf<ChannelMode>()
        list.addAll(adapter!!.getMMyChannelItems())
        list.addAll(adapter!!.getMOtherChannelItems())
        if (channelType == 1) {
            LocalChannelStore.saveChannels(list, true)
        } else {
            ChannelCache.saveChannels(list, true)
        }
        super.onDestroy()
        // List equality compares element by element in order, so reordering the first list alone
        // also sends the broadcast. The save above runs whether or not anything changed.
        if (oldItems != adapter!!.getMMyChannelItems()) {
            if (channelType == 1) {
                sendLocalBroadcast(this, "refresh_new_channel")
            } else {
                sendLocalBroadcast(this, "refresh_game_channel")
            }
        }
    }
}
