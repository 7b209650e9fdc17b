/*
 * Binds two feedback records through SuggestionAdapter in a RecyclerView that has been laid out.
 * It checks each row's reply area, its image area and the footer. The adapter adds one footer row
 * after the data, and isFinsh switches that footer to its finished form. A replied record shows
 * its reply after the responder name, and a record with an image shows a nested image list.
 */
package com.melnerex.universal.adapter

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnerex.apiclient.apis.adcamp.enums.FeelBackTopicState
import com.melnerex.apiclient.apis.adcamp.enums.FeelBackTopicType
import com.melnerex.apiclient.apis.adcamp.models.FeelBackListRsp
import com.melnerex.universal.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SuggestionAdapterTest {

    /**
     * Records differ only in state and image. The responder and reply fields are fixed, and row 0
     * shows them joined by a full-width colon.
     */
    private fun feedback(state: FeelBackTopicState, image: String) = FeelBackListRsp(
        1, FeelBackTopicType.Task, "coins missing", "2020-01-01", image, "", "", state, false,
        "客服", 2, "fixed", "2020-01-02", "", "", ""
    )

    @Test
    fun rowsShowReplyOnlyWhenRepliedAndFooterSaysNoMoreWhenFinished() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        activity.setContentView(list)
        // Row 0 is replied and has no image, while row 1 awaits a reply and has one image, so each
        // visibility check sees one case of each.
        val adapter = SuggestionAdapter(arrayListOf(feedback(FeelBackTopicState.Replied, ""), feedback(FeelBackTopicState.WaitingForReply, "a.png")))
        // Set before the adapter is attached, so the footer binds in its finished form on the
        // first layout.
        adapter.isFinsh = true
        list.adapter = adapter
        // A tall exact size lays out all three rows, so findViewHolderForAdapterPosition finds a
        // holder for each; a row off screen would have none.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)

        fun row(position: Int) = list.findViewHolderForAdapterPosition(position)!!.itemView
        // Two records plus the one footer row.
        assertEquals(3, adapter.itemCount)
        assertEquals(View.VISIBLE, row(0).findViewById<View>(R.id.lin_reply).visibility)
        assertEquals("客服：fixed", row(0).findViewById<TextView>(R.id.ReplyContent).text.toString())
        assertEquals(View.GONE, row(0).findViewById<View>(R.id.lin_sugImg).visibility)
        assertEquals(View.GONE, row(1).findViewById<View>(R.id.lin_reply).visibility)
        assertEquals(View.VISIBLE, row(1).findViewById<View>(R.id.lin_sugImg).visibility)
        // The one image and no cell for adding more, which a read-only row has nothing to answer with
        assertEquals(1, row(1).findViewById<RecyclerView>(R.id.lin_sugImg).adapter!!.itemCount)
        assertEquals(View.VISIBLE, row(2).findViewById<View>(R.id.foot_finsh).visibility)
        assertEquals(View.GONE, row(2).findViewById<View>(R.id.foot_loading).visibility)
    }
}
