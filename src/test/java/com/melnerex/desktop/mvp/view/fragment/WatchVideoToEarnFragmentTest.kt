/*
 * Adds WatchVideoToEarnFragment to a bare AppCompatActivity and checks that its pager starts on
 * page 0. It also checks that the feed fragment held in
 * WatchVideoToEarnFragment.SHORT_VIDEO_FRAGMENT is resumed yet shows no child views. Unlike the
 * other tests here, this class never calls pointApp, only newProcess before the test.
 */
package com.melnerex.desktop.mvp.view.fragment

import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import com.melnerex.desktop.R
import com.melnerex.desktop.data.TestServer
import com.melnerex.desktop.data.TestServer.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WatchVideoToEarnFragmentTest {
    @Before
    fun stack() = TestServer.newProcess()

    @Test
    fun watchVideoTabShowsTheShortVideoFeedEmptyFromItsSdk() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val tab = WatchVideoToEarnFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        // SHORT_VIDEO_FRAGMENT is one field on the companion, read directly. It becomes resumed
        // only after the pager attaches it, hence the wait.
        val feed = WatchVideoToEarnFragment.SHORT_VIDEO_FRAGMENT
        idleUntil { feed.isResumed }
        assertEquals(0, tab.requireView().findViewById<ViewPager>(R.id.watch_video_to_earn_pager).currentItem)
        assertTrue(feed.isResumed)
        assertEquals(0, (feed.requireView() as ViewGroup).childCount)
    }
}
