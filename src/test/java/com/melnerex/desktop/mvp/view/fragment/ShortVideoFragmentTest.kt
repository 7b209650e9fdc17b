package com.melnerex.desktop.mvp.view.fragment

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dueeeke.videoplayer.player.VideoView
import com.melnerex.apiclient.apis.collies.models.rsp.ShortVideoRowBean
import com.melnerex.desktop.R
import com.melnerex.desktop.app.AppDataBase
import com.melnerex.desktop.data.TestServer
import com.melnerex.desktop.data.TestServer.idleUntil
import com.melnerex.desktop.mvp.view.activity.ShortVideoDetailActivity
import com.melnerex.desktop.mvp.view.fragment.ShortVideoScreens.findPage
import com.melnerex.desktop.mvp.view.fragment.ShortVideoScreens.storage
import com.melnerex.desktop.mvp.view.fragment.ShortVideoScreens.videosOf
import com.melnerex.universal.recyclerview.holder.CommonViewHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ShortVideoFragmentTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() = TestServer.pointApp()
    }

    @Before
    fun app() = TestServer.newProcess()

    /** Taps a video of the find page: its detail opens (with the extras of its route) and plays it. */
    private fun playFromFindPage(title: String): ShortVideoFragment {
        val video = videosOf(findPage()).single { it.title == title }
        val detail = Robolectric.buildActivity(ShortVideoDetailActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), ShortVideoDetailActivity::class.java)
                .putExtra("type", 0).putExtra("detail_data", video)).setup().get()
        val player = detail.supportFragmentManager.fragments.filterIsInstance<ShortVideoFragment>().single()
        idleUntil { AppDataBase.getInstance().shortVideoDao.getById(video.id) != null }
        return player
    }

    private fun playing(player: ShortVideoFragment): CommonViewHolder {
        val recycler = player.requireView().findViewById<RecyclerView>(R.id.recycler)
        return (0 until recycler.childCount).map { recycler.getChildViewHolder(recycler.getChildAt(it)) as CommonViewHolder }
            .single { it.getView<View>(R.id.fl_content)!!.let { box -> box is android.view.ViewGroup && box.childCount > 0 } }
    }

    @Test
    fun aVideoTappedOnTheFindPagePlaysInItsDetail() {
        val video = playing(playFromFindPage("湖边的清晨")).getView<ViewGroup>(R.id.fl_content)!!.getChildAt(0) as VideoView<*>
        idleUntil { video.isPlaying }
        assertEquals(VideoView.STATE_PLAYING, video.currentPlayState)
    }

    @Test
    fun aVideoPlayedInTheDetailGoesToTheHistoryNotTheCollections() {
        val player = playFromFindPage("山间云海")
        assertEquals("山间云海", playing(player).getTag<ShortVideoRowBean>("short_video_row_bean")!!.title)
        assertTrue(videosOf(storage(1)).any { it.title == "山间云海" })
        assertFalse(videosOf(storage(2)).any { it.title == "山间云海" })
    }

    @Test
    fun aVideoCollectedInTheDetailGoesToTheCollections() {
        val player = playFromFindPage("午睡的小猫")
        playing(player).getView<View>(R.id.ll_collect)!!.performClick()
        assertTrue(videosOf(storage(2)).any { it.title == "午睡的小猫" })
    }

    @Test
    fun aDetailThatTheSystemMakesAgainPlaysItsVideo() {
        val video = videosOf(findPage()).single { it.title == "湖边的清晨" }
        val screen = Robolectric.buildActivity(ShortVideoDetailActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), ShortVideoDetailActivity::class.java)
                .putExtra("type", 0).putExtra("detail_data", video)).setup()
        // as after a rotation, or when the process comes back
        screen.recreate()
        val player = screen.get().supportFragmentManager.fragments.filterIsInstance<ShortVideoFragment>().first()
        idleUntil { runCatching { playing(player) }.isSuccess }
        assertEquals("湖边的清晨", playing(player).getTag<ShortVideoRowBean>("short_video_row_bean")!!.title)
        screen.pause().stop().destroy()
    }
}
