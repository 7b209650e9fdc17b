/*
 * Wraps NewsRepository with an in-memory cache of news row pages, so a page can be answered at
 * once while the next one is fetched ahead. prefetchFirstPages empties the caches and requests
 * pages 1 and 2 of Youlike. loadPage either serves and removes a cached page or requests it.
 * Either way it then fetches the following page after a delay. Every store goes through
 * mergeRowCache. The remaining methods pass straight through to the repository.
 */
package com.melnerex.desktop.data

import android.content.Context
import com.melnerex.apiclient.apis.news.enums.NewsCategoryType
import com.melnerex.apiclient.apis.news.enums.UserSexType
import com.melnerex.apiclient.apis.news.enums.VideoCategoryType
import com.melnerex.apiclient.apis.news.models.BasePageRsp
import com.melnerex.apiclient.apis.news.models.BaseRsp
import com.melnerex.apiclient.apis.news.models.NewsArticleCategoryDTO
import com.melnerex.apiclient.apis.news.models.NewsArticleDetailsDTO
import com.melnerex.apiclient.apis.news.models.NewsArticleRowDTO
import com.melnerex.apiclient.apis.news.models.VideoArticleRowDTO
import com.melnerex.universal.extentions.postDelayed
import java.util.Date

object NewsPageCache {
    val instance get() = this

    /**
     * lazy delays reading NewsRepository.instance until the first call that touches api.
     */
    private val apiLazy = lazy { NewsRepository.instance }
    private val api get() = apiLazy.value

    private var rowCache = ArrayList<RowCacheItem<NewsCategoryType, NewsArticleRowDTO>>()
    private var videoRowCache = ArrayList<RowCacheItem<VideoCategoryType, VideoArticleRowDTO>>()

    fun init(context: Context) {
        api.initialize(context)
    }

    fun fetchUserCategories(sexType: UserSexType, success: (List<NewsArticleCategoryDTO>) -> Unit) {
        api.fetchCategories(sexType,success)
    }

    /**
     * Page 1 is matched on category and count, other pages on page number and category. A match
     * keeps the old entry and only swaps its rows, so each key holds at most one entry. Example:
     * page 3 Youlike with count 1 and then count 2 share one entry, while page 1 Youlike with
     * count 1 and count 2 stay separate.
     */
    private fun mergeRowCache(newItem: RowCacheItem<NewsCategoryType, NewsArticleRowDTO>) {
        val existing = rowCache.firstOrNull {
            (newItem.pageNum != 1 && it.pageNum == newItem.pageNum && it.category == newItem.category) ||
            (newItem.pageNum == 1 && newItem.count == it.count && it.category == newItem.category)
        }
        if (existing == null) {
            rowCache.add(newItem)
        } else {
            existing.rows = newItem.rows
        }
    }

    fun prefetchFirstPages() {
        // Both caches are emptied before the requests go out; their results are added later when
        // the callbacks arrive.
        rowCache.clear()
        videoRowCache.clear()
        api.fetchRows(page = 1, category = NewsCategoryType.Youlike, date = Date(), offset = 1) { retRsp ->
            if (retRsp != null && retRsp.isSuccess && retRsp.rows != null) {
                // Both first pages are stored with count 1. That lets loadPage(1, Youlike, count
                // 1) and loadPage(2, Youlike, any count) find them.
                mergeRowCache(RowCacheItem(1, NewsCategoryType.Youlike, 1, retRsp))
            }
        }
        api.fetchRows(page = 2, category = NewsCategoryType.Youlike, date = Date(), offset = 1) { retRsp ->
            if (retRsp != null && retRsp.isSuccess && retRsp.rows != null) {
                mergeRowCache(RowCacheItem(2, NewsCategoryType.Youlike, 1, retRsp))
            }
        }
    }


    fun loadPage(
        pageNum: Int,
        category: NewsCategoryType,
        date: Date,
        count:Int,
        callback: (rows: BasePageRsp<NewsArticleRowDTO>?) -> Unit,
        isHighPriority: Boolean = false,
    ) {
        // A cached page answers the caller at once; the request below then prefetches the next
        // page. Page 1 is keyed by category and count, other pages by number and category.
        var cacheItem = rowCache.firstOrNull {
            (pageNum != 1 && it.pageNum == pageNum && it.category == category) ||
            (pageNum == 1 && count == it.count && it.category == category)
        }
        // Example: a hit for page 3 calls back with cached rows and moves on to page 4. A hit for
        // page 1 with count 2 moves on to page 1 with count 3.
        var iNum = pageNum
        var iCount = count
        if (cacheItem != null) {
            callback(cacheItem.rows)
            if (pageNum == 1) iCount += 1  else iNum += 1
        }
        // A hit is served once and removed; the same key misses next time unless a prefetch has
        // stored it again.
        cacheItem?.let { rowCache.remove(it) }
        // The prefetch waits 100 ms after a hit and 1000 ms after a miss.
        var time = 100L
        if (cacheItem == null) {
            time = 100L * 10
            api.fetchRows(pageNum, category, date, count) { retRsp ->
                if (retRsp != null && retRsp.isSuccess && retRsp.rows != null) {
                    // The miss result is stored under the key it was requested with, not the
                    // advanced iNum or iCount.
                    mergeRowCache(RowCacheItem(pageNum, category, count, retRsp))
                }
                // On a miss the callback runs even when retRsp is null or unsuccessful, so callers
                // must accept null. A hit always passes non-null rows.
                callback(retRsp)
            }
            // A miss advances the key the same way as a hit; for example, a miss for page 2
            // prefetches page 3 with the same count.
            if (pageNum == 1) iCount += 1  else iNum += 1
        }
        // Prefetch the following page into the cache after a delay.
        postDelayed(time) { api.fetchRows(iNum, category, date, iCount) { retRsp ->
            if (retRsp != null && retRsp.isSuccess && retRsp.rows != null) {
                // The prefetched page is stored under the advanced iNum and iCount, which is the
                // key the next loadPage call for that sequence looks up.
                mergeRowCache(RowCacheItem(iNum, category, iCount, retRsp))
            }
        } }
    }

    fun loadCategory(
        count: Int,
        category: NewsCategoryType,
        callback: (rows: BaseRsp<List<NewsArticleRowDTO>>) -> Unit
    ) {
        api.fetchRecommend(count, category, callback)
    }

    fun loadArticleDetails(
        id: Long,
        callback: (NewsArticleDetailsDTO?) -> Unit
    ) {
        api.fetchDetails(id, callback)
    }

    /**
     * rows is mutable so mergeRowCache can replace a matching entry's rows in place instead of
     * adding a duplicate.
     */
    data class RowCacheItem<TCategory, TRow> (
        val pageNum:Int,
        val category:TCategory,
        val count:Int,
        var rows: BasePageRsp<TRow>
    )
}
