/*
 * Drives a paged short-video list for one feed type and category, fetching rows from a remote API
 * or, when a local tab is set, from the local database, and wrapping them as list items for the
 * fragment. Refresh can first show rows restored from a persisted JSON cache, then runs the
 * request, stores remote results in a database table and the JSON cache, and hands the wrapped
 * items to the fragment. Load-more follows the same chain for the next page. The page and offset
 * counters are read and changed by the requests, the callbacks and the restore overrides alike,
 * and a companion map shared by every instance decides per feed type whether the next refresh
 * clears the adapter first.
 */
package com.melnerex.desktop.mvp.presenter.shortvideo

import android.annotation.SuppressLint
import android.view.View

import androidx.collection.ArrayMap
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.trello.rxlifecycle2.android.lifecycle.kotlin.bindToLifecycle
import com.trello.rxlifecycle2.android.lifecycle.kotlin.bindUntilEvent
import com.melnerex.apiclient.apis.collies.models.rsp.ShortVideoRowBean
import com.melnerex.desktop.R
import com.melnerex.desktop.app.AppDataBase
import com.melnerex.desktop.data.shortvideo.ShortVideoCacheEntity
import com.melnerex.desktop.data.shortvideo.ShortVideoClassifyCacheEntity
import com.melnerex.desktop.data.shortvideo.ShortVideoEntity
import com.melnerex.desktop.module.channel.common.list.IListFragment
import com.melnerex.desktop.module.channel.common.list.ListControl
import com.melnerex.desktop.mvp.contract.fragment.ShortVideoContract
import com.melnerex.desktop.mvp.model.ShortVideoModelImpl
import com.melnerex.desktop.mvp.model.enums.FeedType
import com.melnerex.desktop.mvp.model.enums.WallpaperTab
import com.melnerex.desktop.recyclerview.gamelist.CollectionVideoGridItem
import com.melnerex.desktop.recyclerview.gamelist.ShortVideoGridItem
import com.melnerex.desktop.recyclerview.gamelist.StorageVideoGridItem
import com.melnerex.desktop.recyclerview.gamelist.UploadItem
import com.melnerex.desktop.recyclerview.gamelist.VideoGridItem
import com.melnerex.universal.business.ad.module.channel.waterfall.list.inserter.WaterfallLoadInserter
import com.melnerex.universal.extentions.NoNullSp
import com.melnerex.universal.extentions.arrayMapOf
import com.melnerex.universal.extentions.iOToMain
import com.melnerex.universal.extentions.loge
import com.melnerex.universal.extentions.observeIO
import com.melnerex.universal.extentions.postDelayed
import com.melnerex.universal.extentions.subscribeIO
import com.melnerex.universal.extentions.toObservable
import com.melnerex.universal.manager.ActivityStackManager
import com.melnerex.universal.recyclerview.item.base.BaseItem
import com.melnerex.universal.recyclerview.item.base.BaseItemWrapper

import java.util.concurrent.TimeUnit

/**
 * A null listType means a remote feed, and a non-null one selects a local tab. A categoryId of -1
 * selects the linear item, the request overload without a category and the uncategorized cache
 * table.
 */
class ShortVideoListPresenter(
    private val detailType: FeedType,
    private val categoryId: Int,
    private val fragment: IListFragment,
    private val listType: WallpaperTab?
) : ListControl {

    /**
     * Built from the feed type and the category, so each combination keeps its own cached JSON.
     */
    private val cacheKey = "cache_grid_list" + detailType + categoryId
    /**
     * Persisted through NoNullSp under cacheKey, defaulting to an empty string. It is written in
     * createListObservable with the JSON of the last non-empty result and read back in onRefresh.
     */
    private var cache by NoNullSp({ cacheKey }, String::class.java, "")

    private val pageSize = 40
    private var page = 1
    /**
     * Drawn from 0 to 100 inclusive when the presenter is built. Each remote refresh sends the
     * current value and then increments it, so consecutive refreshes ask for different offsets.
     */
    private var randomOffset = (0..100).random()
    private val timeoutSeconds = 10L

    private val api: ShortVideoContract.ShortVideoDataSource = ShortVideoModelImpl()

    override fun getFragment(): IListFragment = fragment

    /**
     * Requests a garbage collection and clears Glide's in-memory cache. Both refresh and load-more
     * run this after every emitted batch.
     */
    private fun clearMemory() {
        System.gc()
        Glide.get(ActivityStackManager.getApplicationContext()).clearMemory()
    }

    /**
     * Works independently of createRequest, which also advances page on load-more.
     */
    override fun onPageChanged(isLoadMore: Boolean) {
        if (isLoadMore) {
            page++
        } else {
            page = 1
        }
    }

    override fun getCurrentPage(): Int {
        return page
    }

    override fun getCurrentOffset(): Int {
        return randomOffset
    }

    override fun restorePage(page: Int) {
        this.page = page
    }

    override fun restoreOffset(offset: Int) {
        randomOffset = offset
    }

    override fun isLocalSource(): Boolean {
        return listType != null
    }

    /**
     * For remote feeds, rows are wrapped with the linear item when categoryId is -1 and with the
     * grid item otherwise, then passed through WaterfallLoadInserter.convert. For local tabs,
     * LocalWallpaper uses the storage item, while MyWorks and MyCollections use the collection
     * item.
     */
    fun createListObservable2(
        list: List<Any>,
        isAppend: Boolean,
    ): Observable<List<BaseItem>> {
        if (listType == null) {
            val wrapperList = BaseItemWrapper.wrap(
                list, if (categoryId == -1) linearAdapter else gridAdapter
            )
            return WaterfallLoadInserter.convert(wrapperList).let { if (isAppend) it else it }.toObservable()
        } else {
            return BaseItemWrapper.wrap(
                list,
                if (listType == WallpaperTab.LocalWallpaper) storageAdapterItem() else collectionAdapterItem()
            ).toObservable()
        }
    }

    /**
     * Each item is created once per presenter and reused for every page. The Dynamic feed type
     * switches it to dynamic mode.
     */
    private val linearAdapter by lazy {
        VideoGridItem().apply {
            if (detailType == FeedType.Dynamic) dynamic = true
        }
    }

    private val gridAdapter by lazy {
        ShortVideoGridItem().apply {
            if (detailType == FeedType.Dynamic) setDynamic(true)
        }
    }

    private val itemAdapter by lazy {
        StorageVideoGridItem().apply {
            if (detailType == FeedType.Dynamic) dynamic = true
        }
    }

    private val cardAdapter by lazy {
        CollectionVideoGridItem().apply {
            if (detailType == FeedType.Dynamic) setDynamic(true)
        }
    }

    private fun storageAdapterItem(): BaseItem {
        return itemAdapter
    }

    private fun collectionAdapterItem(): BaseItem {
        return cardAdapter
    }

    /**
     * A feed type with no entry counts as needing a reload. After recordLoaded, the flag stays
     * false for every presenter of that feed type, because the map lives in the companion.
     */
    private fun checkReloadNeeded(type: FeedType): Boolean {
        return reloadFlags[type] ?: true
    }

    private fun recordLoaded(type: FeedType) {
        reloadFlags[type] = false
    }

    /**
     * Copies each row into a cache entity. sort is the row's position within this response, page
     * is the counter as it stands at call time, and typeId is the category. For example, the third
     * row gets sort 2.
     */
    private fun toDataBeans(list: ArrayList<ShortVideoRowBean>): List<ShortVideoCacheEntity> {
        val arrayList = arrayListOf<ShortVideoCacheEntity>()
        for ((index, o) in list.withIndex()) {
            val bean = ShortVideoCacheEntity()
            bean.id = o.id
            bean.title = o.title
            bean.coverImg = o.coverImg
            bean.url = o.url
            bean.height = o.height
            bean.width = o.width
            bean.bitRate = o.bitRate
            bean.duration = o.duration
            bean.capacity = o.capacity
            bean.sort = index
            bean.page = page
            bean.typeId = categoryId
            arrayList.add(bean)
        }
        return arrayList
    }

    /**
     * Same mapping as toDataBeans, but produces entities for the classified cache table.
     */
    private fun toLocalDataBeans(list: ArrayList<ShortVideoRowBean>): List<ShortVideoClassifyCacheEntity> {
        val arrayList = arrayListOf<ShortVideoClassifyCacheEntity>()
        for ((index, o) in list.withIndex()) {
            val bean = ShortVideoClassifyCacheEntity()
            bean.id = o.id
            bean.title = o.title
            bean.coverImg = o.coverImg
            bean.url = o.url
            bean.height = o.height
            bean.width = o.width
            bean.bitRate = o.bitRate
            bean.duration = o.duration
            bean.capacity = o.capacity
            bean.sort = index
            bean.page = page
            bean.typeId = categoryId
            arrayList.add(bean)
        }
        return arrayList
    }

    /**
     * Does nothing for local tabs. Remote rows go to the uncategorized DAO when categoryId is -1
     * and to the classified DAO otherwise. A refresh wipes the whole table before inserting, so
     * the table holds the latest refresh plus any pages appended after it.
     */
    private fun saveToDatabase(list: ArrayList<ShortVideoRowBean>, isAppend: Boolean) {
        if (listType != null) return
        if (categoryId == -1) {
            if (!isAppend) {
                AppDataBase.getInstance().shortVideoCacheDao.deleteAll()
            }
            val all = toDataBeans(list)
            AppDataBase.getInstance().shortVideoCacheDao
                .insertAll(*all.toTypedArray())
        } else {
            if (!isAppend) {
                AppDataBase.getInstance().shortVideoClassifyCacheDao.deleteAll()
            }
            val all = toLocalDataBeans(list)
            AppDataBase.getInstance().shortVideoClassifyCacheDao
                .insertAll(*all.toTypedArray())
        }
    }

    @SuppressLint("CheckResult")
    override fun onRefresh() {
        // Any failure while parsing the cached JSON is swallowed here. The cached list is shown
        // only for remote feeds whose feed type still needs a reload and whose cache is non-empty.
        kotlin.runCatching {
            if (listType == null) {
                if (checkReloadNeeded(detailType) && cache.isNotEmpty()) {
                    val p = Gson()
                    val type = object : TypeToken<List<ShortVideoRowBean>>() {}.type
                    val list = p.fromJson<List<ShortVideoRowBean>>(cache, type)
                    fragment.onRefreshSuccess(
                        BaseItemWrapper.wrap(
                            list,
                            if (categoryId == -1) linearAdapter else gridAdapter
                        )
                    )
                }
            }
        }
        // An empty MyWorks result disables both refresh and load-more and shows two upload items.
        // Any other non-empty local result disables load-more, because the whole local list
        // arrives in one batch. Everything else is stored and wrapped, and saveToDatabase ignores
        // local tabs.
        createListObservable(true)
            .flatMap(Function<ArrayList<ShortVideoRowBean>, ObservableSource<out List<BaseItem>>> { list ->
                if (listType != null && listType == WallpaperTab.MyWorks && list.size == 0) {
                    updateRefreshEnable(false)
                    updateLoadMoreEnable(false)
                    listOf<BaseItem>(UploadItem(0), UploadItem(1)).toObservable()
                } else if (listType != null && list.size != 0) {
                    updateLoadMoreEnable(false)
                    createListObservable2(list, false)
                } else {
                    saveToDatabase(list, false)
                    createListObservable2(list, false)
                }
            })
            .timeout(timeoutSeconds, TimeUnit.SECONDS, ArrayList<BaseItem>().toObservable())
            .iOToMain()
            .doOnNext(Consumer<List<BaseItem>> {
                clearMemory()
            })
            .bindUntilEvent(fragment as LifecycleOwner, Lifecycle.Event.ON_DESTROY)
            .subscribe(Consumer<List<BaseItem>> { list ->
                if (list.isEmpty()) {
                    // An empty list just ends the refresh without touching the shown items. The
                    // ten-second timeout and the error fallback in createListObservable both
                    // produce such a list.
                    fragment.onRefreshSuccess()
                    return@Consumer
                }
                // While the feed type's flag is unset, the current items, such as those restored
                // from the cache, are cleared before the new list is shown.
                if (checkReloadNeeded(detailType)) {
                    if (!list.isEmpty()) {
                        fragment.adapter.clear()
                        fragment.adapter.notifyDataSetChanged()
                    }
                }
                recordLoaded(detailType)
                fragment.onRefreshSuccess(list)
                fragment.run {
                    // Briefly show the header hint after a later refresh that brought new items
                    if (list.isNotEmpty() && loaded && isSupportVisible) {
                        (this as LifecycleOwner).postDelayed(700) {
                            // The header appears 700 ms after the refresh and hides 1200 ms later,
                            // so it stays visible from about 700 ms to 1900 ms.
                            appendingHeaderView?.visibility = View.VISIBLE
                            (this as LifecycleOwner).postDelayed(1200) {
                                appendingHeaderView?.visibility = View.GONE
                            }
                        }
                    }
                }
                // Marks that a refresh with items has completed.
                loaded = true
            }, Consumer<Throwable> { e ->
                fragment.onRefreshSuccess()
                e.loge()
            })
    }

    private var loaded = false

    @SuppressLint("CheckResult")
    override fun onLoadMore() {
        createListObservable(false)
            .flatMap(Function<ArrayList<ShortVideoRowBean>, ObservableSource<out List<BaseItem>>> { list ->
                saveToDatabase(list, true)
                createListObservable2(list, true)
            })
            .timeout(timeoutSeconds, TimeUnit.SECONDS, ArrayList<BaseItem>().toObservable())
            .iOToMain()
            .doOnNext(Consumer<List<BaseItem>> {
                clearMemory()
            })
            .bindUntilEvent(fragment as LifecycleOwner, Lifecycle.Event.ON_DESTROY)
            .subscribe(Consumer<List<BaseItem>> { list ->
                if (list.isEmpty()) {
                    // Undoes the page advance made in createRequest, so the same page is requested
                    // again next time. An empty result also arrives here on a timeout or after an
                    // upstream error.
                    page--
                    fragment.onLoadMoreFailure("没有更多数据了", false)
                    return@Consumer
                }
                if (listType != null) {
                    fragment.onLoadMoreSuccess(list, true, true)
                } else {
                    fragment.onLoadMoreSuccess(list, true)
                }
            }, Consumer<Throwable> { t ->
                page--
                fragment.onLoadMoreFailure("加载失败", true)
                t.loge()
            })
    }

    /**
     * Converts stored entities into row beans and emits them as a single list.
     */
    private fun toRowBeans(list: List<ShortVideoEntity>): Observable<ArrayList<ShortVideoRowBean>> {
        val arrayList = arrayListOf<ShortVideoRowBean>()
        list.forEach {
            arrayList.add(
                ShortVideoRowBean(
                    it.id,
                    it.title,
                    it.coverImg,
                    it.url,
                    it.height,
                    it.width,
                    it.bitRate,
                    it.duration,
                    it.capacity
                )
            )
        }
        return arrayList.toObservable()
    }

    /**
     * MyWorks always yields an empty list, which leads onRefresh to show the upload items. Remote
     * requests use pageSize 40. With page 2 and offset 42, a load-more requests page 2 at offset
     * 42 and leaves page at 3, while a refresh requests page 1 at offset 42 and leaves the offset
     * at 43.
     */
    private fun createRequest(isRefresh: Boolean): Observable<ArrayList<ShortVideoRowBean>> {
        return if (listType != null) {
            when (listType) {
                WallpaperTab.MyWorks -> ArrayList<ShortVideoRowBean>().toObservable()
                // Deferring the query runs it on subscription rather than when the chain is built.
                WallpaperTab.LocalWallpaper -> Observable.defer {
                    val localCollect =
                        AppDataBase.getInstance().shortVideoDao.getShown(true)
                    toRowBeans(localCollect)
                }
                WallpaperTab.MyCollections -> Observable.defer {
                    val collection =
                        AppDataBase.getInstance().shortVideoDao.getCollected(true)
                    toRowBeans(collection)
                }
            }
        } else {
            if (categoryId == -1) api.loadVideos(
                if (isRefresh) 1 else page++,
                pageSize,
                if (isRefresh) randomOffset++ else randomOffset
            ) else api.loadVideos(
                if (isRefresh) 1 else page++,
                pageSize,
                categoryId,
                if (isRefresh) randomOffset++ else randomOffset
            )
        }
    }

    /**
     * Errors from the request are logged and replaced with an empty list, so subscribers' error
     * handlers only see failures raised later in the chain. Every non-empty result, including
     * local tabs and load-more pages, overwrites the JSON cache, so the cache always holds the
     * latest non-empty batch.
     */
    private fun createListObservable(isRefresh: Boolean): Observable<ArrayList<ShortVideoRowBean>> {
        return createRequest(isRefresh)
            .observeIO()
            .doOnError(Consumer<Throwable> { it.loge() })
            .onErrorResumeNext(arrayListOf<ShortVideoRowBean>().toObservable())
            .doOnNext(Consumer<ArrayList<ShortVideoRowBean>> { t ->
                if (t.isNotEmpty()) {
                    cache = Gson().toJson(t)
                }
            })
            .bindToLifecycle(fragment as LifecycleOwner)
            .subscribeIO()
    }

    override fun getHeaderLayoutId(): Int {
        return R.layout.item_content_refrehed
    }

    companion object {
        // Shared by all presenters: whether the next refresh of a feed type replaces the shown list
        private val reloadFlags: ArrayMap<FeedType, Boolean> = arrayMapOf()
    }
}
