/*
 * Scratches a 200 by 100 ScratchTicketView with synthetic touch strokes. It checks that the over
 * callback fires once, and only after more than half the cover is cleared. stroke sends the down
 * and move events, draws, and then ends the stroke with an up. settle lets the view's background
 * check finish and draws again, because the result is only reported through those later draws.
 */
package com.melnerex.desktop.widget

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.melnerex.desktop.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the cover's pixels must really be erased
class ScratchTicketViewTest {

    /**
     * One shared bitmap the size of the view, used only as the target that draw renders into.
     */
    private val canvas = Canvas(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888))

    /**
     * Every event shares one timestamp. The first point is ACTION_DOWN and the rest are
     * ACTION_MOVE, and the draw comes before ACTION_UP so the path is applied while the stroke is
     * still open.
     */
    private fun ScratchTicketView.stroke(vararg points: Pair<Float, Float>) {
        val time = SystemClock.uptimeMillis()
        points.forEachIndexed { i, (x, y) ->
            val action = if (i == 0) MotionEvent.ACTION_DOWN else MotionEvent.ACTION_MOVE
            onTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0))
        }
        draw(canvas) // erases the stroke from the cover
        onTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 0f, 0f, 0))
    }

    /** Lets the check thread finish, then draws again as the posted invalidate would. */
    private fun ScratchTicketView.settle() {
        // Twenty rounds of 50 ms give the check thread up to about a second in all, with the
        // looper idled and a redraw after each round.
        repeat(20) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            draw(canvas)
        }
    }

    @Test
    fun revealsOnlyAfterMoreThanHalfIsScratched() {
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.scratchDrawable, "@drawable/act_scratch_cover").build()
        val view = ScratchTicketView(RuntimeEnvironment.getApplication(), attrs)
        view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 200, 100)
        var revealed = 0
        view.setOnOverCallback { revealed++ }

        // One straight stroke a row, 16 px apart: the 20 px stroke leaves no gap between them.
        fun rows(from: Float, to: Float) = (0..100 step 16).forEach { view.stroke(from to it.toFloat(), to to it.toFloat()) }
        // Rows at y = 0, 16, 32, 48, 64, 80 and 96 span the whole height, but only the left 80 of
        // 200 px, so the callback must not fire yet.
        rows(0f, 80f) // 45 % of the card
        view.settle()
        assertEquals(0, revealed)

        rows(80f, 200f) // the rest
        view.settle()
        // Scratching the rest passes the half mark, and the callback must have fired exactly once
        // in spite of the twenty redraws in settle.
        assertEquals(1, revealed)
    }
}
