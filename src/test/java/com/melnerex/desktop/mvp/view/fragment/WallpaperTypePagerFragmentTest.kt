/*
 * Checks that the find page of WallpaperTypePagerFragment, opened through
 * ShortVideoScreens.findPage, lists three videos by title in the server's order. pointApp runs
 * once for the class and newProcess before each test.
 */
package com.melnerex.desktop.mvp.view.fragment

import com.melnerex.desktop.data.TestServer
import com.melnerex.desktop.mvp.view.fragment.ShortVideoScreens.findPage
import com.melnerex.desktop.mvp.view.fragment.ShortVideoScreens.videosOf
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WallpaperTypePagerFragmentTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() = TestServer.pointApp()
    }

    @Before
    fun app() = TestServer.newProcess()

    @Test
    fun theFindPageListsTheVideos() {
        assertEquals(listOf("午睡的小猫", "山间云海", "湖边的清晨"), videosOf(findPage()).map { it.title })
    }
}
