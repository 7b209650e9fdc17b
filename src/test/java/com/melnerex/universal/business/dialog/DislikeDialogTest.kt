/*
 * Shows a DislikeDialog with one plain reason and one reason that has two sub-options. It checks
 * that picking a row reports that word to the callback and closes the dialog.
 */
package com.melnerex.universal.business.dialog

import android.app.Activity
import android.widget.ListView
import com.bytedance.sdk.openadsdk.FilterWord
import com.melnerex.universal.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DislikeDialogTest {

    @Test
    fun choosingAReasonClosesTheDialogAndReportsIt() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val coarse = FilterWord("不感兴趣").apply { options.add(FilterWord("内容重复")); options.add(FilterWord("看过了")) }
        val dialog = DislikeDialog(activity, listOf(FilterWord("低俗"), coarse))
        var chosen = ""
        dialog.setOnDislikeItemClick(object : DislikeDialog.OnDislikeItemClick {
            override fun onItemClick(filterWord: FilterWord) {
                chosen = filterWord.name
            }
        })
        dialog.show()

        val list = dialog.findViewById<ListView>(R.id.lv_dislike_custom)
        // Three rows from two top-level words: the word that has options is replaced by its two
        // options and is not shown itself.
        assertEquals(3, list.adapter.count)
        // Position 2 is the second option of the word that has options.
        list.performItemClick(null, 2, 2)
        assertEquals("看过了", chosen)
        assertFalse(dialog.isShowing)
    }
}
