/*
 * Adds one withdrawal-topic feedback for a new user, then opens the feedback list and checks that
 * its first row shows that text after the list's prefix. await blocks on the add's success
 * callback, so the entry exists on the server before the activity loads.
 */
package com.melnerex.desktop.mvp.view.activity

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melnerex.apiclient.apis.adcamp.enums.FeelBackTopicType
import com.melnerex.desktop.R
import com.melnerex.desktop.data.TestServer
import com.melnerex.desktop.data.TestServer.await
import com.melnerex.desktop.data.UserManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class FeedbackListActivityTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() = TestServer.pointApp()
    }

    @Test
    fun listFeedback() {
        assertTrue(await<Boolean> { UserManager.loginWithWeChat(UUID.randomUUID().toString(), "access", "", it) })
        // Only the success callback is supplied, and the attachment list is empty.
        await<Unit> { done -> UserManager.addFeelBack(FeelBackTopicType.Withdraw, "提现三天了还在审核中", emptyList(), success = { done(Unit) }) }
        val activity = Robolectric.buildActivity(FeedbackListActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // Rows exist only after the list request returns and the RecyclerView lays them out.
        TestServer.idleUntil { list.childCount > 0 }
        assertEquals("我的反馈：提现三天了还在审核中",
            list.getChildAt(0).findViewById<TextView>(R.id.suggestion_title).text.toString())
    }
}
