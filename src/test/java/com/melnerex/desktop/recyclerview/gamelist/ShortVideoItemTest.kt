/*
 * Follows a short video from its list row to the live wallpaper. One ShortVideoItem is shown in a
 * RecyclerView and its set-wallpaper button is tapped. The test then checks the picker intent, and
 * that the file VideoWallpaper keeps for the video's url was copied byte for byte to
 * AppSettings.wallpaperPath. The last part does by hand what the system does after the picker: it
 * starts the service, creates an engine and gives it a surface. A ShadowMediaPlayer listener
 * captures the player the engine creates, so its data source and state can be checked.
 */
package com.melnerex.desktop.recyclerview.gamelist

import android.app.WallpaperManager
import android.content.ComponentName
import android.media.MediaPlayer
import android.service.wallpaper.WallpaperService
import android.view.SurfaceView
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnerex.apiclient.apis.collies.models.rsp.ShortVideoRowBean
import com.melnerex.desktop.R
import com.melnerex.desktop.data.GlobalSettingStore
import com.melnerex.desktop.data.TestServer
import com.melnerex.desktop.data.TestServer.await
import com.melnerex.desktop.data.TestServer.idleUntil
import com.melnerex.desktop.data.settings.AppSettings
import com.melnerex.desktop.mvp.model.ShortVideoModelImpl
import com.melnerex.desktop.service.VideoWallpaper
import com.melnerex.universal.recyclerview.adapter.CommonAdapter
import com.melnerex.universal.recyclerview.item.base.BaseItemWrapper
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ShortVideoItemTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() = TestServer.pointApp()
    }

    @Before
    fun app() = TestServer.newProcess()

    @Test
    fun aVideoSetAsWallpaperPlaysTheCopiedFileInTheWallpaperEngine() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The video list and its rows need the global setting, as the splash leaves it.
        assertTrue(await<Boolean> { GlobalSettingStore.fetchGlobalSetting(activity, it) })
        // loadVideos returns an Rx stream. blockingFirst waits for its first emission, and that
        // emission's first video is used.
        val row: ShortVideoRowBean = ShortVideoModelImpl().loadVideos(1, 20, 0).blockingFirst().first()
        val list = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            // Wrapping the row with ShortVideoItem makes the adapter bind it with that item's
            // layout and click handling.
            adapter = CommonAdapter().apply { replace(listOf(BaseItemWrapper.wrap(row, ShortVideoItem()))) }
        }
        activity.setContentView(list)
        // Layout is asynchronous, and the row must exist before its button can be tapped.
        idleUntil { list.childCount == 1 }

        // wallpaperPath is fixed for the process, while Robolectric gives each test new app folders.
        File(AppSettings.wallpaperPath).parentFile!!.mkdirs()
        list.getChildAt(0).findViewById<View>(R.id.ll_set_wallpaper).performClick()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // peekNextStartedActivity does not consume the intent, so nextStartedActivity below still
        // returns it.
        idleUntil { app.peekNextStartedActivity() != null }
        val picker = app.nextStartedActivity
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, picker.action)
        val wallpaper = picker.getParcelableExtra<ComponentName>(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT)!!
        assertEquals(VideoWallpaper::class.java.name, wallpaper.className)
        // The bytes must match exactly, so a partial or failed copy fails here.
        assertArrayEquals(File(VideoWallpaper.getFilePathForUrl(row.url)).readBytes(), File(AppSettings.wallpaperPath).readBytes())

        // What the system does once the user confirms the picker: bind the service, show its engine.
        val players = ArrayList<MediaPlayer>()
        // The listener is registered before the service starts, so the player the engine creates
        // is captured.
        ShadowMediaPlayer.setCreateListener { player, _ -> players.add(player) }
        @Suppress("UNCHECKED_CAST")
        val service = Robolectric.setupService(Class.forName(wallpaper.className) as Class<WallpaperService>)
        val surface = SurfaceView(activity).holder
        // onCreate comes before onSurfaceCreated, the order the system calls a wallpaper engine
        // in.
        service.onCreateEngine().apply { onCreate(surface); onSurfaceCreated(surface) }
        // single fails if the engine created no player or more than one.
        assertEquals(DataSource.toDataSource(AppSettings.wallpaperPath), shadowOf(players.single()).dataSource)
        assertTrue(players.single().isPlaying)
    }
}
