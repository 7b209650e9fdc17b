/*
 * Checks that LikeRepository records a like for one article and then drops it. The test polls,
 * because the writes land on a background thread.
 */
package com.melnerex.desktop.data.cache

import com.melnerex.apiclient.apis.news.enums.NewsCategoryType
import com.melnerex.apiclient.apis.news.models.NewsArticleDetailsDTO
import com.melnerex.universal.manager.ActivityStackManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LikeRepositoryTest {

    /**
     * One fixed article, id 4711 in category Fun, is liked and then unliked; its other fields are
     * null, empty or 0.
     */
    private val article = NewsArticleDetailsDTO(null, NewsCategoryType.Fun, 4711L, "标题", listOf(),
        null, null, null, null, 0L, 0L)

    /** The repository writes on a background thread; wait until the read shows the write. */
    private fun awaitLiked(expected: Boolean) {
        // Polls with real sleeps rather than the looper, because the write runs on another thread.
        // After 5 s, the final assertEquals reports the failure.
        val end = System.currentTimeMillis() + 5000
        while (LikeRepository.isLiked(article) != expected && System.currentTimeMillis() < end) Thread.sleep(20)
        assertEquals(expected, LikeRepository.isLiked(article))
    }

    @Test
    fun likeIsAddedSeenAndRemoved() {
        // Set up by hand, because this class does not call TestServer.newProcess.
        ActivityStackManager.init(RuntimeEnvironment.getApplication())
        assertFalse(LikeRepository.isLiked(article))
        LikeRepository.addLike(article)
        awaitLiked(true)
        LikeRepository.removeLike(article)
        awaitLiked(false)
    }
}
