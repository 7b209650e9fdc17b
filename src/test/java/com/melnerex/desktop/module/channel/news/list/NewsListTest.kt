/*
 * Checks the news list's paging and ad placement. The first page is shown, page 2 is appended by
 * scrolling, and a refreshed page goes on top above a divider, with ads in fixed slots. The test
 * first repeats the splash screen's setup, then waits until each of the seven news ad slots holds
 * a loaded ad, so the slots can be filled when rows arrive. rows reduces the adapter's data to
 * short labels, so whole pages compare as lists.
 */
package com.melnerex.desktop.module.channel.news.list

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.melnerex.apiclient.apis.news.enums.NewsCategoryType
import com.melnerex.apiclient.apis.news.models.NewsArticleRowDTO
import com.melnerex.desktop.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.melnerex.desktop.ad.AdControl
import com.melnerex.desktop.data.TestServer
import com.melnerex.desktop.data.UserManager
import com.melnerex.desktop.module.channel.common.list.ListFragment
import com.melnerex.desktop.module.item.NewsNotifyItem
import com.melnerex.universal.business.ad.module.channel.news.list.inserter.HomeNewsInserter
import com.melnerex.universal.business.ad.x.core.AdStore
import com.melnerex.universal.recyclerview.adapter.CommonAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NewsListTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() = TestServer.pointApp()
    }

    /**
     * These are resource names. Each is resolved below to its string value, the slot id that
     * AdStore is given.
     */
    private val csjNewsIds = (1..7).map { "csj_news_list_${it}_codeid" }

    /** The rows as the list shows them: article ids, "ad" and "|" for the divider row. */
    private fun rows(adapter: CommonAdapter) = adapter.getData().map {
        // Data that is neither an article nor an ad is shown by its toString unless the item is
        // the divider. An unexpected row therefore appears as-is in a failing comparison.
        when (val data = it.data) {
            is NewsArticleRowDTO -> data.id.toString()
            is TTNativeExpressAd -> "ad"
            else -> if (it is NewsNotifyItem) "|" else data.toString()
        }
    }

    @Test
    fun firstPageThenLoadMoreBelowAndRefreshAboveWithAdsInTheirSlots() {
        TestServer.newProcess()
        // what the splash screen does first: settings, the ad loaders, the news ads
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        assertTrue(TestServer.await<Boolean> { UserManager.refreshAppGlobalSetting(it) })
        AdControl.init()
        AdControl.configureLoaders()
        HomeNewsInserter.preload()
        // Each slot gets its own AdStore over that single id. The wait ends only when every one of
        // the seven holds at least one TTNativeExpressAd.
        TestServer.idleUntil { csjNewsIds.all { AdStore(listOf(activity.getString(activity.resources.getIdentifier(it, "string", activity.packageName)))).sizeOf(TTNativeExpressAd::class.java) > 0 } }

        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, ListFragment.createNewsList(NewsCategoryType.Youlike)).commitNow()
        val recycler = activity.findViewById<RecyclerView>(R.id.recycler)
        val adapter = recycler.adapter as CommonAdapter
        TestServer.idleUntil { adapter.itemCount > 0 }
        // page 1 of the feed, an ad after the 2nd and the 5th row
        val first = listOf("101", "102", "ad", "201", "202", "301", "ad")
        assertEquals(first, rows(adapter))

        // scrolled to its end the list loads page 2 under what it shows
        TestServer.idleUntil { recycler.scrollBy(0, 10_000); adapter.itemCount > first.size }
        // Page 2 holds the same five ids in another order, with ads after its 2nd and 5th article,
        // for 14 rows in all.
        assertEquals(first + listOf("102", "201", "ad", "202", "301", "101", "ad"), rows(adapter))

        // pulled down, the list puts the new page on top, over the divider row
        val before = rows(adapter)
        // autoRefresh returns whether it started a refresh, so idleUntil calls it each round until
        // it does.
        TestServer.idleUntil { activity.findViewById<SmartRefreshLayout>(R.id.refresh).autoRefresh() }
        TestServer.idleUntil { adapter.itemCount > before.size }
        val after = rows(adapter)
        // The rows shown before stay unchanged at the bottom, and the row right above them must be
        // the divider.
        assertEquals(before, after.takeLast(before.size))
        assertEquals("|", after[after.size - before.size - 1])
        // Above the divider, the new page must hold five articles, not counting any ads it got.
        assertEquals(5, after.dropLast(before.size + 1).count { it != "ad" })
    }
}
