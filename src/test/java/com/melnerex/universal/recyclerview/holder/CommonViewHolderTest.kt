/*
 * Registers a block on a CommonViewHolder whose parent is the content view of a live activity, and
 * checks that the block does not run when it is registered but runs once, with the given value as
 * its receiver, when that activity is destroyed.
 */
package com.melnerex.universal.recyclerview.holder

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CommonViewHolderTest {

    @Test
    fun blockRunsWhenTheListsScreenIsDestroyed() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val parent = FrameLayout(controller.get())
        controller.get().setContentView(parent)
        val holder = CommonViewHolder(View(controller.get()), parent)
        val released = mutableListOf<String>()
        holder.ifIsDestroyCalled("web view") { released.add(this) }

        assertEquals(emptyList<String>(), released)
        // Destroying the activity is the only step between the two checks, so it is what runs the
        // block.
        controller.pause().stop().destroy()
        assertEquals(listOf("web view"), released)
    }
}
