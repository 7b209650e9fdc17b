/*
 * Opens the short-video screens the way the app does and reads their lists. screen gives a bare
 * FragmentActivity with the global settings fetched, and show adds a fragment to it synchronously.
 * findPage and storage wait until their GridListFragment has videos, or has stopped loading,
 * before returning it. videosOf turns a list's adapter data into ShortVideoRowBean items, dropping
 * rows of any other type.
 */
package com.melnerex.desktop.mvp.view.fragment

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import com.melnerex.apiclient.apis.collies.models.rsp.ShortVideoRowBean
import com.melnerex.desktop.R
import com.melnerex.desktop.data.GlobalSettingStore
import com.melnerex.desktop.data.TestServer.await
import com.melnerex.desktop.data.TestServer.idleUntil
import com.melnerex.desktop.module.channel.common.list.ListFragment
import com.melnerex.desktop.mvp.view.activity.StorageActivity
import com.melnerex.universal.viewpager.FragmentAdapter
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** Opens the short-video screens as the app does, for the tests of this package and the activities'. */
object ShortVideoScreens {
    /** The videos a list shows, in their order. */
    fun videosOf(list: ListFragment): List<ShortVideoRowBean> =
        list.adapter.getData().map { it.data }.filterIsInstance<ShortVideoRowBean>()

    /** An empty screen with the global settings loaded, as the splash leaves them. */
    fun screen(): FragmentActivity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get().also { activity ->
        assertTrue(await<Boolean> { GlobalSettingStore.fetchGlobalSetting(activity, it) })
    }

    /**
     * commitNow runs the transaction at once, so the fragment's view exists when show returns. The
     * same fragment is returned with its own type.
     */
    fun <F : Fragment> FragmentActivity.show(fragment: F): F = fragment.also {
        supportFragmentManager.beginTransaction().add(android.R.id.content, it).commitNow()
    }

    /** The home tab "find": its grid of videos once loaded. */
    fun findPage(): GridListFragment {
        val page = screen().show(WallpaperTypePagerFragment.WallpaperFindPagerFragment())
        // The pager adds its GridListFragment later. Waiting for one with videos ensures that
        // single below finds exactly one loaded grid.
        idleUntil { page.childFragmentManager.fragments.any { it is GridListFragment && videosOf(it).isNotEmpty() } }
        return page.childFragmentManager.fragments.filterIsInstance<GridListFragment>().single()
    }

    /** Mine's "history" (1) or "collections" (2): the grid of that tab once it has loaded. */
    fun storage(tab: Int): GridListFragment {
        val activity = Robolectric.buildActivity(StorageActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), StorageActivity::class.java).putExtra("storage_type", tab)).setup().get()
        val pager = activity.findViewById<ViewPager>(R.id.wallpaper_storage_view_pager)
        // This is a lambda rather than a value because the current page may not exist yet. It is
        // looked up again on every poll, and the nullable cast lets the poll see null instead of
        // failing.
        val grid = { (pager.adapter as FragmentAdapter<*>).getFragment(pager.currentItem) as GridListFragment? }
        // Loading counts as done once the grid's loading view is GONE, which also holds for an
        // empty list.
        idleUntil { grid()?.view?.findViewById<android.view.View>(R.id.loading)?.visibility == android.view.View.GONE }
        return grid()!!
    }
}
