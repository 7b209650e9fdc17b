/*
 * Loads short-video rows from the API for an unfiltered feed or a category feed, with a one-step
 * lookahead cache. loadRows answers from rowCache when a matching entry exists and removes it, and
 * otherwise calls the request lambda. Either way it schedules a delayed fetch of the next key, and
 * putRowCache stores that result only if it is non-empty. The background subscriber and callers
 * share rowCache, so access to it is synchronized on the instance.
 */
package com.melnerex.desktop.mvp.model

import io.reactivex.Observable
import io.reactivex.functions.Consumer
import com.melnerex.apiclient.apis.collies.models.req.ShortVideoDataByCategoryTypeIdReq
import com.melnerex.apiclient.apis.collies.models.req.ShortVideoDataReq
import com.melnerex.apiclient.apis.collies.models.rsp.ShortVideoRowBean
import com.melnerex.desktop.data.ApiManager
import com.melnerex.desktop.mvp.contract.fragment.ShortVideoContract
import com.melnerex.universal.constant.HEIGHT
import com.melnerex.universal.constant.WIDTH
import com.melnerex.universal.extentions.loge
import com.melnerex.universal.extentions.observeIO
import com.melnerex.universal.extentions.postDelayed
import com.melnerex.universal.extentions.subscribeIO
import com.melnerex.universal.extentions.toObservable
import java.util.concurrent.TimeUnit

class ShortVideoModelImpl : ShortVideoContract.ShortVideoDataSource {

    /**
     * Used only as the prefetch timeout, in seconds.
     */
    private val pageSize = 10L
    /**
     * Holds rows that were prefetched for one key of one category.
     */
    private val rowCache = ArrayList<RowCacheItem<Int, ShortVideoRowBean>>()

    /**
     * The fields are var so that putRowCache can swap the rows of an existing entry in place.
     */
    data class RowCacheItem<cType, rType>(
        var page: Int,
        var size: Int,
        var refreshTime: Int,
        var category: cType,
        var rows: ArrayList<rType>
    )

    data class ShortVideoRsp(
        val observable: Observable<ArrayList<ShortVideoRowBean>>,
        val isCached: Boolean
    )

    /**
     * Page 1 is keyed by refresh time and category; later pages are keyed by page number and
     * category.
     */
    @Synchronized
    private fun putRowCache(item: RowCacheItem<Int, ShortVideoRowBean>) {
        // A match replaces only the rows, so prefetching the same key twice keeps one entry.
        for (_item in rowCache) {
            if (item.page != 1 && _item.page == item.page && _item.category == item.category ||
                item.page == 1 && item.refreshTime == _item.refreshTime && _item.category == item.category
            ) {
                _item.rows = item.rows
                return
            }
        }
        rowCache.add(item)
    }

    // Serves a cached page when there is one, then prefetches the following page into the cache
    private fun loadRows(
        page: Int,
        size: Int,
        refreshTime: Int,
        category: Int,
        getRows: (page: Int, refresh_time: Int) -> Observable<ArrayList<ShortVideoRowBean>>
    ): Observable<ArrayList<ShortVideoRowBean>> {
        var localPage = page
        var localRefreshTime = refreshTime

        // Uses the same matching rule as putRowCache. For example, page 3 of category 7 matches
        // any entry with page 3 and category 7, whatever its refresh time.
        val item = synchronized(this) { rowCache.firstOrNull {
            page != 1 && it.page == page && it.category == category ||
                    page == 1 && refreshTime == it.refreshTime && it.category == category
        } }
        val rsp: Observable<ArrayList<ShortVideoRowBean>>
        val delay = if (item != null) {
            // On a cache hit the lookahead advances past the key just served. Page 2 leads to a
            // prefetch of page 3, and page 1 with refresh time 5 leads to a prefetch with refresh
            // time 6. The prefetch then waits 100 ms.
            if (page == 1) localRefreshTime++ else localPage++
            rsp = item.rows.toObservable()
            // Removed so the same cached rows are not served again unless they are prefetched
            // anew.
            synchronized(this) { rowCache.remove(item) }
            100L
        } else {
            // On a miss the current key is requested before the increment, and the prefetch waits
            // 1000 ms.
            rsp = getRows(localPage, localRefreshTime)
            if (page == 1) localRefreshTime++ else localPage++
            100L * 10
        }

        // The prefetch uses the advanced localPage and localRefreshTime. A timeout or an error
        // yields an empty list, so failures are only logged and never reach the returned
        // observable.
        postDelayed(delay) {
            getRows(localPage, localRefreshTime)
                .observeIO()
                .timeout(pageSize, TimeUnit.SECONDS, arrayListOf<ShortVideoRowBean>().toObservable())
                .doOnError(Consumer { loge(it) })
                .onErrorResumeNext(arrayListOf<ShortVideoRowBean>().toObservable())
                .subscribeIO().subscribe(Consumer {
                    // Empty results are not stored, so a later call for that key goes to the
                    // network.
                    if (it.size != 0) {
                        putRowCache(
                            RowCacheItem(
                                localPage,
                                size,
                                localRefreshTime,
                                category,
                                it
                            )
                        )
                    }
                })
        }

        // Returns right away. The prefetch only affects later calls.
        return rsp
    }

    /**
     * Always requests page 1 and skips both cache lookup and prefetch, so isCached is false.
     */
    override fun loadVideoPage(refreshTime: Int, size: Int): ShortVideoRsp {
        return ShortVideoRsp(
            ApiManager.apiService.getShortVideoData(
                ShortVideoDataReq(
                    1,
                    size,
                    HEIGHT,
                    WIDTH,
                    40566690,
                    10.0,
                    refreshTime
                )
            ),
            false
        )
    }

    override fun loadVideos(
        page: Int,
        size: Int,
        refreshTime: Int
    ): Observable<ArrayList<ShortVideoRowBean>> {
        // A category of -1 keeps this unfiltered feed apart from category feeds.
        return loadRows(page, size, refreshTime, -1) { localPage, localRefreshTime ->
            ApiManager.apiService.getOptimizationData(
                ShortVideoDataReq(
                    localPage,
                    size,
                    HEIGHT,
                    WIDTH,
                    40566690,
                    10.0,
                    localRefreshTime
                )
            )
        }
    }

    override fun loadVideos(
        page: Int,
        size: Int,
        typeId: Int,
        refreshTime: Int
    ): Observable<ArrayList<ShortVideoRowBean>> {
        // The typeId also serves as the cache category, so a typeId of -1 would share entries with
        // the unfiltered feed.
        return loadRows(page, size, refreshTime, typeId) { localPage, localRefreshTime ->
            ApiManager.apiService.getNewestDataByCategoryType(
                ShortVideoDataByCategoryTypeIdReq(
                    localPage,
                    size,
                    HEIGHT,
                    WIDTH,
                    40566690,
                    10.0,
                    localRefreshTime,
                    typeId
                )
            )
        }
    }
}
