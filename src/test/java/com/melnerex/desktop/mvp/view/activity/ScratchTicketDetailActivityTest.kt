/*
 * Scratches scratch-ticket cards with synthetic touch moves and checks the result. A win shows a
 * dialog with the ticket's amount, and a loss shows a toast. A second area becomes scratchable
 * afterwards and gives a fixed 10-unit bonus. Both awards appear in the record list, newest first.
 * The scratch helper drags over the whole card and redraws it into a shared bitmap canvas until a
 * caller-given condition holds. The second test checks that the ticket list shows each ticket
 * once, even if a second answer for the page arrives.
 */
package com.melnerex.desktop.mvp.view.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melnerex.desktop.R
import com.melnerex.desktop.data.TestServer
import com.melnerex.desktop.data.TestServer.await
import com.melnerex.desktop.data.TestServer.idleUntil
import com.melnerex.desktop.data.UserManager
import com.melnerex.desktop.widget.ScratchTicketView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the cover's pixels must really be erased
class ScratchTicketDetailActivityTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() = TestServer.pointApp()
    }

    /**
     * One ARGB bitmap canvas that every scratch draws into; JUnit makes a new test instance per
     * test, so each test gets its own canvas.
     */
    private val canvas = Canvas(Bitmap.createBitmap(2000, 2000, Bitmap.Config.ARGB_8888))

    /** Drags a finger back and forth over the whole card and draws it until the card has reacted. */
    private fun scratch(card: ScratchTicketView, reacted: () -> Boolean) {
        val time = SystemClock.uptimeMillis()
        // Every event shares one down time and event time, and metaState 0.
        fun touch(action: Int, x: Int, y: Int) = card.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x.toFloat(), y.toFloat(), 0))
        touch(MotionEvent.ACTION_DOWN, 0, 0)
        // Back and forth in rows 16 px apart, which the 20 px stroke covers whole.
        for (y in 0..card.height step 16) {
            touch(MotionEvent.ACTION_MOVE, if (y / 16 % 2 == 0) 0 else card.width, y)
            touch(MotionEvent.ACTION_MOVE, if (y / 16 % 2 == 0) card.width else 0, y)
        }
        // The card is drawn once before lifting the finger, and the loop then sleeps 20 ms and
        // redraws each pass until reacted() holds.
        card.draw(canvas)
        touch(MotionEvent.ACTION_UP, 0, 0)
        idleUntil { Thread.sleep(20); card.draw(canvas); reacted() }
    }

    @Test
    fun ticketScratchedIsOpenedAndLogged() {
        UserManager.clearSession()
        assertTrue(await<Boolean> { UserManager.loginWithWeChat(UUID.randomUUID().toString(), "access", "", it) })
        // The ticket list opens /view/activity/scratch_ticket_detail with the ticket's id.
        val ticket = Robolectric.buildActivity(ScratchTicketDetailActivity::class.java, Intent().putExtra("id", 1L)).setup().get()
        val prize = ticket.findViewById<TextView>(R.id.tv_scratch_item_type)
        val card = ticket.findViewById<ScratchTicketView>(R.id.scratch_view)
        // Both the prize text and a laid-out width are needed, since the amount is parsed from the
        // text and scratch walks card.width and card.height.
        idleUntil { prize.text.isNotEmpty() && card.width > 0 }
        // Takes the digits of the prize text, so "…即可获得50猫粮" gives "50"; the !! fails the test if
        // the text lacks that pattern.
        val amount = Regex("即可获得(\\d+)猫粮").find(prize.text)!!.groupValues[1]

        // Either result ends the scratching: a dialog for a win, a toast for a zero prize.
        scratch(card) { ShadowDialog.getLatestDialog()?.isShowing == true || ShadowToast.getTextOfLatestToast() != null }
        if (amount == "0") assertEquals("很抱歉，您未中奖", ShadowToast.getTextOfLatestToast())
        else assertEquals(amount, ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_gold_num).text)

        // The area below can be scratched only now, for a bonus.
        ShadowToast.reset()
        scratch(ticket.findViewById(R.id.scratch_view_again)) { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("恭喜获得10猫粮", ShadowToast.getTextOfLatestToast())

        val log = Robolectric.buildActivity(ScratchRecordActivity::class.java).setup().get()
        val rows = log.findViewById<RecyclerView>(R.id.recycler_list)
        idleUntil { rows.childCount > 0 }
        fun row(i: Int) = rows.getChildAt(i).findViewById<TextView>(R.id.tv_desc).text.toString()
        // The log lists newest first, so the bonus is row 0 and the ticket's own win, logged only
        // when amount is not "0", is row 1.
        assertEquals("刮刮乐获得猫粮10", row(0))
        if (amount != "0") assertEquals("刮刮乐获得猫粮$amount", row(1))
    }

    @Test
    fun ticketListShowsEachTicketOnce() {
        UserManager.clearSession()
        assertTrue(await<Boolean> { UserManager.loginWithWeChat(UUID.randomUUID().toString(), "access", "", it) })
        val list = Robolectric.buildActivity(ScratchTicketActivity::class.java).setup().get().findViewById<RecyclerView>(R.id.recycler_list)
        fun titles() = (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.tv_scratch_item_title)?.text?.toString() }
        // Waits for the first titled rows; rows without a tv_title, such as the footer, are
        // dropped by mapNotNull.
        idleUntil { titles().isNotEmpty() }
        // a second answer for the same page would land right after the first
        val settled = System.currentTimeMillis() + 1000
        // Wall-clock time rather than a view condition, since the point is that nothing more
        // arrives within the second.
        idleUntil { System.currentTimeMillis() > settled }
        assertEquals(listOf("猫粮刮刮卡", "幸运刮刮卡"), titles())
        assertEquals(3, list.adapter!!.itemCount) // the two tickets and the list's footer
    }
}
