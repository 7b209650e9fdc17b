/*
 * Hosts a GameChannelFragment in a bare AppCompatActivity for a new user and checks the games each
 * channel lists. The first channel's "游戏大厅" row opens a titled page, and the new and puzzle
 * channels list their games from DuoYou. gameChannel logs in, loads the global settings, stores
 * the channels and attaches the fragment. listOf switches channels through the
 * "switch_game_channel" bus event and waits for the visible list of the given type to show rows.
 */
package com.melnerex.desktop.mvp.view.fragment

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.melnerex.desktop.R
import com.melnerex.desktop.data.GlobalSettingStore
import com.melnerex.desktop.data.TestServer
import com.melnerex.desktop.data.TestServer.await
import com.melnerex.desktop.data.TestServer.idleUntil
import com.melnerex.desktop.data.UserManager
import com.melnerex.desktop.data.cache.ChannelCache
import com.melnerex.universal.bus.LiveEventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.TitledPageActivity
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class GameChannelFragmentTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() = TestServer.pointApp()
    }

    @Before
    fun stack() = TestServer.newProcess()

    /** The titles of the game rows the list shows. */
    private fun RecyclerView.titles() = (0 until childCount).mapNotNull { getChildAt(it).findViewById<TextView>(R.id.tv_title)?.text?.toString() }

    /** The game channel of a new user's game tab, on [activity]. */
    private fun gameChannel(activity: AppCompatActivity): GameChannelFragment {
        assertTrue(await<Boolean> { UserManager.loginWithWeChat(UUID.randomUUID().toString(), "access", "", it) })
        assertTrue(await<Boolean> { UserManager.refreshAppGlobalSetting(it) })
        // The fetch takes the activity as well as a callback, and all three loads must report true
        // before the fragment is built.
        assertTrue(await<Boolean> { GlobalSettingStore.fetchGlobalSetting(activity, it) })
        // a fresh install: the splash stores the server's game channels as the user's own
        await<Unit> { done -> ChannelCache.loadChannels(true) { done(Unit) } }
        // commitNow attaches the fragment at once, so its child fragments and views exist when it
        // is returned.
        return GameChannelFragment().also { activity.supportFragmentManager.beginTransaction().add(android.R.id.content, it).commitNow() }
    }

    /** The list of the channel at [index] (its [type]) once it shows games. */
    private fun GameChannelFragment.listOf(index: Int, type: String): RecyclerView {
        LiveEventBus.get().with("switch_game_channel", Int::class.javaObjectType).post(index)
        // first() throws until a visible GameListFragment of that type exists, and the recycler
        // may not be ready either; the lambda is looked up again on each call.
        val list = { childFragmentManager.fragments.filterIsInstance<GameListFragment>().first { it.isVisible && it.type.name == type }.recycler }
        // runCatching treats those throws as "not yet", so the wait goes on until the list has
        // children.
        idleUntil { runCatching { list().childCount > 0 }.getOrDefault(false) }
        return list()
    }

    @Test
    fun gameChannelListsTheServersGamesAndOpensOne() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val list = gameChannel(activity).listOf(0, "Entrance")
        // Waiting for exactly three titles covers the rows that arrive after the first.
        idleUntil { list.titles().size == 3 }
        assertEquals(listOf("消消乐", "数独", "游戏大厅"), list.titles())
        val hall = list.getChildAt(2)
        // The third row is the hall, and its click_me view is what starts the page.
        hall.findViewById<View>(R.id.click_me).performClick()
        // The page is recorded on the host activity's shadow, as the fragment starts it from
        // there.
        assertEquals(TitledPageActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun newAndPuzzleChannelsListTheirGamesFromDuoYou() {
        val channel = gameChannel(Robolectric.buildActivity(AppCompatActivity::class.java).setup().get())
        // Index 1 and 2 select the channels whose lists have the types DuoYouNew and DuoYouPuzzle.
        assertEquals(listOf("开心农场", "小镇建造师"), channel.listOf(1, "DuoYouNew").titles())
        assertEquals(listOf("成语接龙", "数字华容道"), channel.listOf(2, "DuoYouPuzzle").titles())
    }
}
