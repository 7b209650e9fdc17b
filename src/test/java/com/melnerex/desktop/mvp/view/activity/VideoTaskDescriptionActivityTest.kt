/*
 * Signs in once through the video-task sign-in and opens the task description with one signed day.
 * It then checks the seven-cell grid: the first day is marked signed, and the rest show their day
 * numbers and coin amounts.
 */
package com.melnerex.desktop.mvp.view.activity

import android.content.Intent
import android.widget.TextView
import androidx.gridlayout.widget.GridLayout
import com.melnerex.apiclient.apis.adcamp.models.SignInRsp
import com.melnerex.desktop.R
import com.melnerex.desktop.data.TestServer
import com.melnerex.desktop.data.TestServer.await
import com.melnerex.desktop.data.TestServer.idleUntil
import com.melnerex.desktop.data.UserManager
import com.melnerex.desktop.utils.RewardScreens.loggedIn
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VideoTaskDescriptionActivityTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() = TestServer.pointApp()
    }

    @Test
    fun videoTaskGridShowsTheSevenDaysWithTheSignedOnesMarked() {
        // One sign-in call matches the sign_in_day_count of 1 passed to the page.
        loggedIn { await<SignInRsp> { UserManager.watchVideoSignIn(it) } }
        // The task centre opens the page with the days signed so far.
        val page = Robolectric.buildActivity(VideoTaskDescriptionActivity::class.java, Intent().putExtra("sign_in_day_count", 1)).setup().get()
        val grid = page.findViewById<GridLayout>(R.id.video_task_grid_layout)
        // The cells are read only after all seven exist.
        idleUntil { grid.childCount == 7 }
        fun cell(index: Int, id: Int) = grid.getChildAt(index).findViewById<TextView>(id).text.toString()
        // With one signed day, index 0 shows the signed mark and index i≥1 shows "${i+1}天", so
        // index 1 reads "2天".
        assertEquals(listOf("已签", "2天", "3天", "4天", "5天", "6天", "7天"), (0 until 7).map { cell(it, R.id.tv_the_day) })
        // Coins rise by 10 a day for days one to six, and the seventh day is 100.
        assertEquals(listOf("10", "20", "30", "40", "50", "60", "100"), (0 until 7).map { cell(it, R.id.tv_coin_num) })
    }
}
