/*
 * Taps the pick-a-work image and the submit button of the upload screen, and expects the same
 * in-development toast from each.
 */
package com.melnerex.desktop.mvp.view.activity

import android.view.View
import com.melnerex.desktop.R
import com.melnerex.desktop.data.TestServer
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class UploadWorksActivityTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() = TestServer.pointApp()
    }

    /** The upload page has no upload behind it yet: picking and submitting a work both say so. */
    @Test
    fun uploadingAWorkSaysTheFeatureIsStillInDevelopment() {
        val activity = Robolectric.buildActivity(UploadWorksActivity::class.java).setup().get()
        for (id in intArrayOf(R.id.iv_upload_works, R.id.btn_submit_upload)) {
            // Resetting before each click keeps the first button's toast from passing the second
            // button's check.
            ShadowToast.reset()
            activity.findViewById<View>(id).performClick()
            TestServer.idleUntil { ShadowToast.getTextOfLatestToast() != null }
            assertEquals("该功能正在开发中，敬请期待", ShadowToast.getTextOfLatestToast())
        }
    }
}
