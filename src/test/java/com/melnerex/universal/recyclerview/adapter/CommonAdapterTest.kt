/*
 * Checks that CommonAdapter.move reorders its source list. It also checks that an item its
 * BaseItem reports as not visible gets TYPE_NO_LAYOUT and is never bound. One BaseItem serves all
 * three strings; it gives each one the space layout and records every value that is bound.
 */
package com.melnerex.universal.recyclerview.adapter

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnerex.universal.R
import com.melnerex.universal.recyclerview.holder.CommonViewHolder
import com.melnerex.universal.recyclerview.item.base.BaseItem
import com.melnerex.universal.recyclerview.item.base.BaseItemWrapper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CommonAdapterTest {

    @Test
    fun movedItemsBindInOrderAndHiddenOnesGetNoLayout() {
        val bound = mutableListOf<Any?>()
        val item = object : BaseItem {
            override fun layout(position: Int, data: Any?, source: List<BaseItem>) = R.layout.space
            override fun visible(item: BaseItem, source: List<BaseItem>) = item.data != "hidden"
            override fun bindData(adapter: RecyclerView.Adapter<*>, holder: CommonViewHolder, data: Any?, position: Int, source: List<BaseItem>, payloads: List<Any>) {
                bound.add(data)
            }
        }
        val adapter = CommonAdapter()
        adapter.add(BaseItemWrapper.wrap(listOf("a", "hidden", "b"), item))
        // Moving index 2 to index 0 gives b, a, hidden, so the hidden item ends up at position 2.
        adapter.move(2, 0)

        assertEquals(listOf("b", "a", "hidden"), adapter.getSource())
        // visible returns false for "hidden", so its position maps to TYPE_NO_LAYOUT instead of
        // the layout that layout() returns.
        assertEquals(BaseCommonAdapter.TYPE_NO_LAYOUT, adapter.getItemViewType(2))

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        activity.setContentView(list)
        list.adapter = adapter
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)

        // Binding follows the adapter order after the move, and the hidden row is laid out without
        // any call to bindData.
        assertEquals(listOf("b", "a"), bound)
    }
}
