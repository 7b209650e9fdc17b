package com.melnerex.desktop.module.channel.news.list.detail

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.melnerex.apiclient.apis.news.models.NewsArticleDetailsDTO
import com.melnerex.apiclient.apis.news.models.NewsArticleRowDTO
import com.melnerex.desktop.R
import com.melnerex.desktop.data.TestServer
import com.melnerex.desktop.data.TestServer.await
import com.melnerex.desktop.data.UserManager
import com.melnerex.desktop.webview.JsAdvertisingActivity
import com.melnerex.desktop.module.channel.common.list.detail.InformationDetailActivity
import com.melnerex.universal.browser.ImageBrowserActivity
import com.melnerex.universal.recyclerview.adapter.CommonAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.net.URL
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class NewsDetailTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() = TestServer.pointApp()
    }

    /** As the splash leaves the app: the settings loaded (the reading reward reads them once the article has loaded). */
    @Before
    fun settings() {
        TestServer.newProcess()
        assertTrue(await<Boolean> { UserManager.refreshAppGlobalSetting(it) })
    }

    /** Each row: "detail <title>", "options", "related <id>", or its layout's name (ads). */
    private fun rows(adapter: CommonAdapter, activity: NewsInformationDetailActivity) = adapter.getData().let { items ->
        items.mapIndexed { i, item ->
            val layout = activity.resources.getResourceEntryName(item.layout(i, item.data, items))
            when {
                layout.startsWith("item_news_detail") -> "detail " + (item.data as NewsArticleDetailsDTO).title
                layout == "item_options" -> "options"
                item.data is NewsArticleRowDTO -> "related " + (item.data as NewsArticleRowDTO).id
                else -> layout
            }
        }
    }

    /** As a news row's tap opens the detail: with the article's id, category and position. */
    private fun openArticle(category: String, id: Long): ActivityController<NewsInformationDetailActivity> {
        val list = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        InformationDetailActivity.start(2, category, id, 0)
        return Robolectric.buildActivity(NewsInformationDetailActivity::class.java, shadowOf(list).nextStartedActivity).setup()
    }

    @Test
    fun articleShowsItsTextThenTheShareRowAndTheRelatedArticlesOfItsCategory() {
        // a guest, for whom the app asks for no H5 ad
        UserManager.clearSession()
        val screen = openArticle("Science", 101L)
        val activity = screen.get()
        val adapter = activity.findViewById<RecyclerView>(R.id.recycler).adapter as CommonAdapter
        TestServer.idleUntil { rows(adapter, activity).any { it.startsWith("related") } }

        val rows = rows(adapter, activity)
        assertEquals(listOf("detail 家里的旧手机还能做什么", "options"), rows.take(2))
        // the related page of Science goes round its two articles
        assertEquals(setOf("related 101", "related 102"), rows.filter { it.startsWith("related") }.toSet())
        // left, as the user leaves it: a screen still open would answer the next test's article events
        screen.pause().stop().destroy()
    }

    @Test
    fun anArticleIsCollectedOnceItsPageHasLoaded() {
        val screen = openArticle("Science", 102L)
        val activity = screen.get()
        // the web view reports the article's page loaded (WebViewShadow): the progress bar goes
        TestServer.idleUntil { activity.findViewById<View>(R.id.progress_bar).visibility == View.GONE }

        activity.findViewById<View>(R.id.collect).performClick()
        val collect = activity.findViewById<TextView>(R.id.tv_collect)
        TestServer.idleUntil { collect.text.toString() == "已收藏" }
        assertEquals("已收藏", collect.text.toString())
        screen.pause().stop().destroy()
    }

    @Test
    fun aSignedInReaderGetsTheServersH5AdAboveTheArticleAndItOpensTheAdsPage() {
        assertTrue(await<Boolean> { UserManager.loginWithWeChat(UUID.randomUUID().toString(), "access", "", it) })
        val screen = openArticle("Sport", 201L)
        val activity = screen.get()
        val recycler = activity.findViewById<RecyclerView>(R.id.recycler)
        TestServer.idleUntil { rows(recycler.adapter as CommonAdapter, activity).any { it.startsWith("detail") } }
        assertEquals(listOf("item_first_ad", "detail 每天走一万步有必要吗"), rows(recycler.adapter as CommonAdapter, activity).take(2))

        recycler.getChildAt(0).findViewById<View>(R.id.image).performClick()
        val page = shadowOf(activity).nextStartedActivity
        assertEquals(JsAdvertisingActivity::class.java.name, page.component!!.className)
        assertTrue(URL(page.getStringExtra("url")).readText().contains("<h3>限时活动</h3>"))
        screen.pause().stop().destroy()
    }

    @Test
    fun anImageTappedInTheArticleOpensTheBrowserOnThatImage() {
        val screen = openArticle("Science", 101L)
        val activity = screen.get()
        val recycler = activity.findViewById<RecyclerView>(R.id.recycler)
        TestServer.idleUntil { recycler.findViewById<View>(R.id.web_view) != null }
        val engine = recycler.findViewById<ViewGroup>(R.id.web_view).getChildAt(0) as WebView
        // what the page's scripts hand over: its markup, all on one line, then the tapped image
        fun page(name: String, method: String, arg: String) = shadowOf(engine).getJavascriptInterface(name).let {
            it.javaClass.getMethod(method, String::class.java).apply { isAccessible = true }.invoke(it, arg)
        }
        page("local_obj", "showSource", "<head><p><img src=\"http://img.test/a.png\"><a href=\"http://img.test/b.html\">b</a><img src=\"http://img.test/d.png\"></p></head>")
        page("imageListener", "onImageClick", "http://img.test/d.png")
        // the page's second image, the link is no image
        assertEquals(1, shadowOf(activity).nextStartedActivity.getIntExtra(ImageBrowserActivity.EXTRA_POSITION, -1))
        // the markup escapes the "&" of a query, the tap hands over the src as the image loads it
        page("local_obj", "showSource", "<head><img src=\"http://img.test/a.png\"><img src=\"http://img.test/c.png?w=1&amp;h=2\"></head>")
        page("imageListener", "onImageClick", "http://img.test/c.png?w=1&h=2")
        val opened = shadowOf(activity).nextStartedActivity.getIntExtra(ImageBrowserActivity.EXTRA_POSITION, -1)
        assertEquals("http://img.test/c.png?w=1&h=2", ImageBrowserActivity.config.images[opened])
        screen.pause().stop().destroy()
    }
}
