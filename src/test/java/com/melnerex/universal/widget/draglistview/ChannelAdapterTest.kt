/*
 * Drives ChannelAdapter in a three-column grid. Taps move channels between the user's list (type
 * "0") and the others (type "1"), a header tap switches on edit mode, and onItemMove reorders the
 * user's list. The assertions on mine and other show that the adapter changes the very lists it
 * was given.
 */
package com.melnerex.universal.widget.draglistview

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.melnerex.universal.R
import com.melnerex.universal.widget.draglistview.helper.ItemDragHelperCallback
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChannelAdapterTest {

    /**
     * The name is derived from the id, so "a" gives "na".
     */
    private fun channel(id: String, type: String) = ChannelMode().apply { this.id = id; name = "n$id"; this.type = type }

    @Test
    fun tappingMovesChannelsBetweenMineAndOther() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val recycler = RecyclerView(activity)
        recycler.layoutManager = GridLayoutManager(activity, 3)
        val helper = ItemTouchHelper(ItemDragHelperCallback())
        helper.attachToRecyclerView(recycler)
        val mine = arrayListOf(channel("a", "0"), channel("b", "0"))
        val other = arrayListOf(channel("c", "1"))
        val adapter = ChannelAdapter(activity, helper, mine, other, 1)
        recycler.adapter = adapter
        fun tap(position: Int, id: Int? = null) {
            // Each tap first measures and lays out the list so that holders exist for the current
            // positions; without this, findViewHolderForAdapterPosition can return null after a
            // move and the !! fails.
            recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            recycler.layout(0, 0, 1080, 1920)
            val item = recycler.findViewHolderForAdapterPosition(position)!!.itemView
            (if (id == null) item else item.findViewById<View>(id)).performClick()
        }

        // header, a, b, header, c: tapping c adds it to mine
        tap(4)
        assertEquals(listOf("a", "b", "c"), adapter.getMMyChannelItems().map { it.id })
        assertEquals("0", mine[2].type)
        assertEquals(0, adapter.getMOtherChannelItems().size)

        // outside edit mode tapping one of mine keeps it there
        tap(1)
        assertEquals(3, mine.size)

        // in edit mode it goes back to the others
        tap(0, R.id.tv_channel_edit)
        tap(1)
        assertEquals(listOf("b", "c"), mine.map { it.id })
        assertEquals(listOf("a"), other.map { it.id })
        assertEquals("1", other[0].type)
        // After a moves, the positions are header 0, b 1, c 2, header 3 and a 4, so position 4 now
        // shows an other channel.
        assertEquals(ChannelAdapter.TYPE_OTHER, adapter.getItemViewType(4))
    }

    @Test
    fun draggingAChannelPastSeveralShiftsTheOnesBetween() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val mine = arrayListOf(channel("a", "0"), channel("b", "0"), channel("c", "0"), channel("d", "0"))
        val adapter = ChannelAdapter(activity, ItemTouchHelper(ItemDragHelperCallback()), mine, arrayListOf(), 1)
        // A drag in the grid reports a jump from a (position 1) to d's place (position 4).
        adapter.onItemMove(1, 4)
        assertEquals(listOf("b", "c", "d", "a"), mine.map { it.id })
    }
}
