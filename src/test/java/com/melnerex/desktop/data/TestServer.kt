/*
 * Test harness shared by every test class. It starts one ApiServer for the JVM, points the app's
 * server URLs at it, and drives Robolectric's main looper until a condition or a callback holds.
 * Classes call pointApp in @BeforeClass, before MyApplication reads the URLs, and call newProcess
 * in @Before to reset singletons that keep an earlier test's state. The helpers advance both
 * looper time and real time, so posted delays and answers arriving on other threads both get their
 * turn.
 */
package com.melnerex.desktop.data

import android.os.Looper
import com.melnerex.apiserver.ApiServer
import com.melnerex.desktop.ad.PopupWindowManager
import com.melnerex.desktop.data.settings.ServerUrls
import com.melnerex.desktop.mvp.view.activity.TbsGeneralWebViewActivity
import com.melnerex.universal.manager.ActivityStackManager
import com.melnerex.universal.utils.NoDoubleClickUtils
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandIns
import java.net.URL
import java.time.Duration

/** The server replacement on loopback, with the app's hosts pointed at it before MyApplication starts. */
object TestServer {
    /**
     * by lazy starts the server on first use and only once per JVM, so all test classes share one
     * server and its data.
     */
    private val server by lazy { ApiServer().start() }

    /**
     * All five base URLs get the same address, so every API family reaches the one loopback
     * server.
     */
    fun pointApp() = server.url.let {
        ServerUrls.adHubUrl = it; ServerUrls.newsUrl = it; ServerUrls.collieUrl = it; ServerUrls.uploadUrl = it; ServerUrls.duoYouUrl = it
    }

    /** Serves the set of bottom tabs [name] of content.json's BottomTabSets; null serves the default six. */
    fun serveTabs(name: String?) { server.tabs = name }

    /** Runs the main looper, its clock in small steps, until [done] or [withinMillis] (10 s) have passed. */
    fun idleUntil(withinMillis: Long = 10_000, done: () -> Boolean) {
        // The limit is wall-clock time. Each round moves the looper 10 ms and sleeps at least 5
        // ms, so 10 s of real time runs at most about 2 000 rounds and moves the looper clock by
        // up to 20 s. A condition that is already true returns at once. On timeout it returns
        // silently and the caller's own assertion fails.
        val end = System.currentTimeMillis() + withinMillis
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            // The sleep gives threads outside the looper, such as server and network calls, real
            // time to answer.
            Thread.sleep(5)
        }
    }

    /** Runs [call] and the main looper until its callback has answered. */
    fun <T> await(call: ((T) -> Unit) -> Unit): T {
        val answers = ArrayList<T>()
        // The callback may fire inside call itself or later on the looper; answers collects it
        // either way.
        call { answers.add(it) }
        idleUntil { answers.isNotEmpty() }
        // single throws if nothing answered within idleUntil's 10 s, or if the callback answered
        // more than once. Either case fails the test.
        return answers.single()
    }

    /** The title of the web page screen the app started last, and the text of the page it loads. */
    fun openedWebPage(): Pair<String?, String> = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.let {
        // nextStartedActivity takes the intent off the queue, so each call reads the next started
        // screen. It throws if none was started, and the check fails if the screen is a different
        // one.
        check(it.component!!.className == TbsGeneralWebViewActivity::class.java.name) { "${it.component} is no web page screen" }
        // The url extra is fetched with a blocking read on the test thread, so it must point at a
        // reachable server such as this one.
        it.getStringExtra("title") to URL(it.getStringExtra("url")).readText()
    }

    /**
     * What a new process starts with, for the app's objects that outlive Robolectric's per-test
     * Application and clock: the activity stack and ARouter's context on this test's Application, no
     * click yet for NoDoubleClickUtils (an earlier test's click, later on its own clock, would drop this
     * test's), the SDK stand-ins' application, and no pop-up shown yet.
     */
    fun newProcess() {
        stackOnThisApp()
        // ARouter keeps its context in a static field of _ARouter. It is set here to this test's
        // Application so that navigation starts from the current one.
        Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext").apply { isAccessible = true }.set(null, RuntimeEnvironment.getApplication())
        // With the last click at -800, the time since the last click is at least 800 ms on any
        // clock that starts at 0 or later.
        NoDoubleClickUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, -800L)
        // the SDK stand-ins keep the application they were started with: in one process that is this test's
        StandIns::class.java.getDeclaredField("appContext").apply { isAccessible = true }.let { if (it.get(null) != null) it.set(null, RuntimeEnvironment.getApplication()) }
        // no pop-up shown yet (each area shows its pop-up again only after 5 minutes)
        @Suppress("UNCHECKED_CAST")
        (PopupWindowManager::class.java.getDeclaredMethod("getLastShownTimes").apply { isAccessible = true }.invoke(PopupWindowManager) as MutableMap<Any, Long>).replaceAll { _, _ -> 0L }
    }

    /**
     * Robolectric makes a new Application for each test, while ActivityStackManager keeps the first
     * one of the process: point it at this test's, so what the app starts from it and the activities
     * it tracks are this test's.
     */
    private fun stackOnThisApp() {
        // hasInit is cleared before init so that init, which the flag marks as already done, runs
        // again for this Application.
        ActivityStackManager::class.java.getDeclaredField("hasInit").apply { isAccessible = true }.setBoolean(null, false)
        ActivityStackManager.init(RuntimeEnvironment.getApplication())
    }
}
