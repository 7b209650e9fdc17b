/*
 * Reorders cached channels through the channel manager's drag callback and checks what is saved
 * when the screen closes. Three channels are cached: ids 1 and 2 of type "0", which the list shows
 * as the user's own, and id 3 of type "1". The list is measured and laid out so that view holders
 * exist, then one move is made. Tearing the activity down must store the new order and post
 * exactly one refresh event.
 */
package com.melnerex.desktop.mvp.view.activity

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.melnerex.desktop.R
import com.melnerex.desktop.data.cache.ChannelCache
import com.melnerex.universal.bus.LiveEventBus
import com.melnerex.universal.widget.draglistview.ChannelMode
import com.melnerex.universal.widget.draglistview.helper.ItemDragHelperCallback
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ChannelManagerActivityTest {

    private fun channel(id: String, type: String) = ChannelMode().apply { this.id = id; name = "游戏$id"; this.type = type }

    @Test
    fun reorderChannels() {
        ChannelCache.saveChannels(arrayListOf(channel("1", "0"), channel("2", "0"), channel("3", "1")), true)
        val refreshed = ArrayList<Any?>()
        // observeForever records every value posted on the channel, so the test can check that the
        // event fired exactly once.
        LiveEventBus.get().with("refresh_game_channel").observeForever { refreshed.add(it) }
        val controller = Robolectric.buildActivity(ChannelManagerActivity::class.java).setup()
        val list = controller.get().findViewById<RecyclerView>(R.id.channel_recycler_view)
        // Without a measure and layout pass the RecyclerView has no view holders, and the lookups
        // below would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)

        // drag the first of my channels onto the second (position 0 is the header)
        ItemDragHelperCallback().onMove(list, list.findViewHolderForAdapterPosition(1)!!, list.findViewHolderForAdapterPosition(2)!!)
        // The order is checked only after teardown. Idling the looper then delivers any posted
        // refresh before the counts are read.
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()

        // Channel 1 now sits after 2, while channel 3 of the other type is untouched.
        assertEquals(listOf("2", "1"), ChannelCache.getChannelsByType("0").map { it.id })
        assertEquals(listOf("3"), ChannelCache.getChannelsByType("1").map { it.id })
        assertEquals(1, refreshed.size)
    }
}
