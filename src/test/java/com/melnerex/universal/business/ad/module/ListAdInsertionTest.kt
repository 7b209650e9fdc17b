/*
 * Drives the real CSJ ad SDK under Robolectric to check where the list inserters place express ads
 * and that deleted ads are remembered. setUp starts the SDK and registers loaders for the news,
 * news detail, short video and waterfall code ids. Each test preloads through an inserter and uses
 * awaitAds to wait until the AdStore for its ids holds enough ads. It then converts a list of
 * placeholder items and reads the indices whose data is a TTNativeExpressAd. drainReloads keeps
 * idling after each test until the looper stays quiet, so reloads a test started do not spill into
 * the next test.
 */
package com.melnerex.universal.business.ad.module

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.melnerex.universal.R
import com.melnerex.universal.business.ad.module.channel.news.list.detail.inserter.NewsDetailExpressRefreshInserter
import com.melnerex.universal.business.ad.module.channel.news.list.detail.inserter.NewsDetailInserter
import com.melnerex.universal.business.ad.module.channel.news.list.inserter.HomeNewsExpressLoadInserter
import com.melnerex.universal.business.ad.module.channel.news.list.inserter.HomeNewsInserter
import com.melnerex.universal.business.ad.module.channel.shortvideo.list.inserter.ShortVideoInserter
import com.melnerex.universal.business.ad.module.channel.shortvideo.list.inserter.ShortVideoLoadInserter
import com.melnerex.universal.business.ad.module.channel.waterfall.list.inserter.WaterfallInserter
import com.melnerex.universal.business.ad.module.channel.waterfall.list.inserter.WaterfallLoadInserter
import com.melnerex.universal.business.ad.x.core.AdLoaderManager
import com.melnerex.universal.business.ad.x.core.AdStore
import com.melnerex.universal.business.ad.x.core.ClassStore
import com.melnerex.universal.business.ad.x.loader.BaseNativeCSJDrawLoader
import com.melnerex.universal.business.ad.x.loader.BaseNativeCSJExpressLoader
import com.melnerex.universal.business.ad.x.loader.BaseNativeCSJGridLoader
import com.melnerex.universal.extentions.getString
import com.melnerex.universal.manager.ActivityStackManager
import com.melnerex.universal.recyclerview.adapter.CommonAdapter
import com.melnerex.universal.recyclerview.item.base.BaseItem
import com.melnerex.universal.recyclerview.item.base.BaseItemWrapper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ListAdInsertionTest {
    /**
     * Seven code id resource names for each list; res turns each name into the id string that the
     * loaders and AdStore are keyed on.
     */
    private val newsIds = (1..7).map { "csj_news_list_${it}_codeid" }
    private val detailIds = (1..7).map { "csj_news_detail_list_${it}_codeid" }
    private lateinit var activity: AppCompatActivity

    @Before
    fun setUp() {
        ActivityStackManager.init(RuntimeEnvironment.getApplication())
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        TTAdSdk.init(activity, TTAdConfig.Builder().build())
        // the CSJ loaders as AdControl.configureLoaders registers them
        BaseNativeCSJExpressLoader.appId = getString(R.string.csj_appid); BaseNativeCSJExpressLoader.appName = getString(R.string.csj_appname)
        BaseNativeCSJDrawLoader.appId = getString(R.string.csj_appid); BaseNativeCSJDrawLoader.appName = getString(R.string.csj_appname)
        BaseNativeCSJGridLoader.appId = getString(R.string.csj_appid); BaseNativeCSJGridLoader.appName = getString(R.string.csj_appname)
        // Set on all three loader classes, together with the app id and name above, before any
        // loader below is built.
        BaseNativeCSJExpressLoader.range = 1; BaseNativeCSJDrawLoader.range = 1; BaseNativeCSJGridLoader.range = 1
        // Fourteen express loaders, one for each news and detail id, all built with 328f and 0f.
        AdLoaderManager.register((newsIds + detailIds).map { BaseNativeCSJExpressLoader(res(it), 328f, 0f) })
        // The short video id gets a draw loader, and the waterfall id gets a grid loader whose id
        // list holds only that same id.
        AdLoaderManager.register(listOf(BaseNativeCSJDrawLoader(res("csj_shortvideo_codeid"), 1080f, 1920f),
            BaseNativeCSJGridLoader(res("csj_waterfall_codeid"), listOf(res("csj_waterfall_codeid")), 165.5f, 250f)))
    }

    @After
    fun drainReloads() {
        // Counts consecutive idle checks and restarts at zero whenever work is pending; twenty
        // idle checks in a row end the loop.
        var quiet = 0
        while (quiet < 20) { if (shadowOf(Looper.getMainLooper()).isIdle) quiet++ else quiet = 0; idle() }
    }

    private fun res(name: String) = getString(activity.resources.getIdentifier(name, "string", activity.packageName))
    /**
     * Placeholder rows: each carries the text "item n" as its data and is wrapped with
     * BaseItem.EMPTY.
     */
    private fun items(n: Int) = (0 until n).map { BaseItemWrapper.wrap("item $it", BaseItem.EMPTY) }
    private fun adsAt(list: List<BaseItem>) = list.indices.filter { list[it].data is TTNativeExpressAd }
    /**
     * The short sleep after each idle lets SDK work on other threads post back before the next
     * check.
     */
    private fun idle() { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5) }
    /**
     * Polls each id's AdStore until it holds at least count express ads and fails once ten seconds
     * pass. A new AdStore is built for every check and still sees ads that were loaded earlier.
     */
    private fun awaitAds(ids: List<String>, count: Int = 1) {
        val end = System.currentTimeMillis() + 10_000
        while (ids.any { AdStore(listOf(res(it))).sizeOf(TTNativeExpressAd::class.java) < count }) {
            assertTrue("ads loaded in time", System.currentTimeMillis() < end); idle()
        }
    }

    @Test
    fun newsListGetsAnExpressAdAfterEveryThirdItemFromIndexOne() {
        HomeNewsInserter.preload()
        awaitAds(newsIds)
        // Eight items get ads at 2, 6 and 10, that is after items 1, 4 and 7, every third item
        // from index one, so the list grows to 11.
        val list = HomeNewsExpressLoadInserter.convert(items(8))
        assertEquals(listOf(2, 6, 10), adsAt(list))
        assertEquals(11, list.size)

        val recycler = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        activity.setContentView(recycler)
        recycler.adapter = CommonAdapter().apply { add(list) }
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 1080, 4000)
        idle()
        // Position 2 is the first ad row, and its container must hold exactly one child once the
        // row is bound.
        val row = recycler.findViewHolderForAdapterPosition(2)!!.itemView
        assertEquals(1, row.findViewById<FrameLayout>(R.id.fl_news_common_container).childCount)
    }

    @Test
    fun newsDetailRefreshStartsWithTheRelatedHeadRowThenEveryThirdItem() {
        NewsDetailInserter.preload()
        awaitAds(detailIds)
        // Five items become a head row at 0, items 0–1 at 1–2, an ad at 3, items 2–4 at 4–6 and an
        // ad at 7, for eight rows.
        val list = NewsDetailExpressRefreshInserter.convert(items(5))
        assertEquals("相关推荐", list[0].data)
        assertEquals(listOf(3, 7), adsAt(list))
    }

    @Test
    fun shortVideoFeedGetsAnAdAfterEveryFourthItemFromIndexOne() {
        ShortVideoInserter.preload()
        awaitAds(listOf("csj_shortvideo_codeid"))
        // Two items give one ad, after item 1, at index 2. The store must hold two ads before the
        // seven-item list, which needs two.
        assertEquals(listOf(2), adsAt(ShortVideoLoadInserter.convert(items(2))))
        awaitAds(listOf("csj_shortvideo_codeid"), 2)
        // Seven items get ads after items 1 and 5, at 2 and 7, every fourth item from index one.
        assertEquals(listOf(2, 7), adsAt(ShortVideoLoadInserter.convert(items(7))))
    }

    @Test
    fun waterfallGetsAnAdAfterEveryFourthItemFromIndexOne() {
        WaterfallInserter.preload()
        awaitAds(listOf("csj_waterfall_codeid"))
        // Three items give one ad, at 2; the next slot, after item 5, lies past the end.
        assertEquals(listOf(2), adsAt(WaterfallLoadInserter.convert(items(3))))
        awaitAds(listOf("csj_waterfall_codeid"), 2)
        // Six items get ads at 2 and 7; the second ad follows item 5 and is the last row.
        assertEquals(listOf(2, 7), adsAt(WaterfallLoadInserter.convert(items(6))))
    }

    @Test
    fun deletedAdIdsArePersistedAndNotStoredAgain() {
        ShortVideoInserter.preload()
        awaitAds(listOf("csj_shortvideo_codeid"))
        val ad = AdStore(listOf(res("csj_shortvideo_codeid"))).next(TTNativeExpressAd::class.java)!!
        // The deletion may be recorded after delete returns, so the loop idles for up to five
        // seconds until ClassStore reports the ad's string as deleted.
        AdLoaderManager.delete(ad)
        val end = System.currentTimeMillis() + 5_000
        while (!ClassStore.hasDeleted(ad.toString()) && System.currentTimeMillis() < end) idle()
        assertTrue(ClassStore.hasDeleted(ad.toString()))
        val store = AdStore(listOf(res("csj_shortvideo_codeid")))
        // Removed first so the count is taken without the ad; putting it back must leave the count
        // unchanged because its id is marked deleted.
        store.remove(listOf(ad))
        val left = store.sizeOf(TTNativeExpressAd::class.java)
        store.put(BaseNativeCSJDrawLoader(res("csj_shortvideo_codeid"), 1f, 1f), listOf(ad))
        assertEquals(left, store.sizeOf(TTNativeExpressAd::class.java))
    }
}
