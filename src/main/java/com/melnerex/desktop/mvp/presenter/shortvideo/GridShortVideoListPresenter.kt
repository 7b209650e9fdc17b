/*
 * Drives a short-video list that opens on a chosen video. When type is 0 it shows the general
 * feed, and any other value shows a category feed. The first refresh reads the matching database
 * cache table, recovers pageIndex and categoryId from its newest row, shows the cached rows and
 * scrolls to startBean. Every later refresh asks the network for page 1 with the next seed.
 * Load-more continues from pageIndex: createRequest advances it, and the load-more handlers step
 * it back on empty or failed pages. Non-empty refreshes post play_current_video after a delay and
 * may flash the appending header, and every delivered batch clears Glide's memory.
 */
package com.melnerex.desktop.mvp.presenter.shortvideo

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.bumptech.glide.Glide
import com.melnerex.desktop.R
import com.trello.rxlifecycle2.android.lifecycle.kotlin.bindToLifecycle
import com.trello.rxlifecycle2.android.lifecycle.kotlin.bindUntilEvent
import com.melnerex.apiclient.apis.collies.models.rsp.ShortVideoRowBean
import com.melnerex.desktop.app.AppDataBase
import com.melnerex.desktop.data.GlobalSettingStore
import com.melnerex.desktop.data.shortvideo.ShortVideoCacheEntity
import com.melnerex.desktop.data.shortvideo.ShortVideoClassifyCacheEntity
import com.melnerex.desktop.module.channel.common.list.IListFragment
import com.melnerex.desktop.module.channel.common.list.ListControl
import com.melnerex.desktop.mvp.contract.fragment.ShortVideoContract
import com.melnerex.desktop.mvp.model.ShortVideoModelImpl
import com.melnerex.desktop.recyclerview.gamelist.ShortVideoItem
import com.melnerex.universal.business.ad.module.channel.shortvideo.list.inserter.ShortVideoLoadInserter
import com.melnerex.universal.bus.LiveEventBus
import com.melnerex.universal.extentions.iOToMain
import com.melnerex.universal.extentions.loge
import com.melnerex.universal.extentions.observeIO
import com.melnerex.universal.extentions.postDelayed
import com.melnerex.universal.extentions.subscribeIO
import com.melnerex.universal.extentions.toObservable
import com.melnerex.universal.manager.ActivityStackManager
import com.melnerex.universal.recyclerview.item.base.BaseItem
import com.melnerex.universal.recyclerview.item.base.BaseItemWrapper
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

/**
 * type 0 picks the general cache table and the request without a category. Any other value picks
 * the category cache table and sends categoryId. startBean is matched against rows by id only.
 */
class GridShortVideoListPresenter(private val fragment: IListFragment,
                               private val startBean: ShortVideoRowBean,
                               private val type: Int) : ListControl {
    private val model: ShortVideoContract.ShortVideoDataSource = ShortVideoModelImpl()

    override fun getFragment(): IListFragment = fragment

    /**
     * This is the next page load-more will ask for. It is set from the newest cached row on the
     * first refresh and to 2 by every network refresh. Each load-more request advances it, and it
     * is decremented again when load-more comes back empty or fails.
     */
    private var pageIndex = 0
    private var categoryId = -1
    /**
     * The seed starts at a random value from 0 to 100 inclusive. Each refresh sends the current
     * seed and then increments it, so each refresh passes a different seed.
     */
    private var refreshSeed = (0..100).random()
    /**
     * It is cleared before the cache is read. An empty or failing cache read therefore still sends
     * every later refresh down the network path.
     */
    private var firstLoad = true
    private val timeoutSeconds = 10L
    private val pageSize = 40

    /**
     * Each row gets its own ShortVideoItem in all four wrapper roles. The more flag does not
     * change the output, because both branches call the same converter.
     */
    fun convertToItems(list: List<Any>, more: Boolean): Observable<List<BaseItem>> {
        val arrayList = arrayListOf<BaseItem>()
        list.forEach {
            val item = ShortVideoItem()
            val wrapped = BaseItemWrapper.wrap(it, item, item, item, item)
            arrayList.add(wrapped)
        }

        return (
            if (more) ShortVideoLoadInserter.convert(arrayList)
            else ShortVideoLoadInserter.convert(arrayList)
        ).toObservable()
    }

    @SuppressLint("CheckResult")
    override fun onRefresh() {
        // Only the first start shows the local cache. Every later start asks the network for page
        // 1.
        if (firstLoad) {
            firstLoad = false
            // 第一次加载先加载缓存
            val startCache =
                if (type == 0)
                    // The DAO is queried here on the caller's thread, directly inside onRefresh.
                    // Only the conversion to items happens inside the stream below. The conversion
                    // helpers also set pageIndex and categoryId as a side effect, before any
                    // load-more can use them.
                    toShortVideoRows(AppDataBase.getInstance().shortVideoCacheDao.selectAll())
                else
                    toShortVideoRowsFromCategories(
                        AppDataBase.getInstance().shortVideoClassifyCacheDao
                            .selectAll()
                    )
            // Wrapping the cached list in a stream lets it go through the same conversion,
            // timeout, memory-clear and lifecycle steps as a network page.
            startCache.toObservable()
                .observeIO()
                .doOnError {
                    loge(it)
                }.onErrorResumeNext(ArrayList<ShortVideoRowBean>().toObservable())
                .bindToLifecycle(fragment as LifecycleOwner)
                .subscribeIO()
                .flatMap {
                    convertToItems(it, false)
                }.timeout(timeoutSeconds, TimeUnit.SECONDS, ArrayList<BaseItem>().toObservable())
                .iOToMain()
                .doOnNext { clearMemoryCache() }
                .bindUntilEvent(
                    fragment as LifecycleOwner,
                    Lifecycle.Event.ON_DESTROY
                )
                .subscribe({ it ->
                    if (it.isEmpty()) fragment.onRefreshSuccess()
                    else {
                        fragment.onRefreshSuccess(it)

                        // This finds the row matching startBean and scrolls to it. If no row
                        // matches, the list stays at the top.
                        for ((index, baseItem) in it.withIndex()) {
                            val data = baseItem.data
                            if (data is ShortVideoRowBean
                                && data.id == startBean.id
                            ) {
                                fragment.recycler.scrollToPosition(
                                    index
                                )
                                // Only category lists (type != 0) get a title. It comes from the
                                // category whose id matches the categoryId recovered from the
                                // cache.
                                if (type != 0) {
                                    // 设置标题
                                    val category = GlobalSettingStore.cachedSetting!!
                                        .shortVideoCategories.find { that -> that.id == categoryId }
                                    // If no category has that id, including the -1 case, the title
                                    // is left unchanged.
                                    category?.also {
                                        // The title view is looked up in the hosting activity by
                                        // id. Nothing is set if the fragment has no activity or
                                        // the view is absent.
                                        fragment.fragmentActivity?.findViewById<TextView>(R.id.tv_title)?.also {
                                                t -> t.text = category.name }
                                    }
                                }
                                // The scan stops at the first match, so duplicate ids scroll to
                                // the earliest one.
                                break
                            }
                        }
                        // The 500 ms delay gives the list time to lay out the scrolled position
                        // before playback of the current video is requested.
                        postDelayed(500L) {
                            LiveEventBus.get().with("play_current_video", Boolean::class.javaObjectType).post(true)
                        }
                        showAppendingHeader(it)
                    }
                }, {
                    // A failure on the cache path still ends the refresh with no items. Later
                    // refreshes go to the network regardless.
                    fragment.onRefreshSuccess()
                    loge(it)
                })
        } else
            createRequest(true)
                .observeIO()
                .doOnError {
                    loge(it)
                }.onErrorResumeNext(ArrayList<ShortVideoRowBean>().toObservable())
                .bindToLifecycle(fragment as LifecycleOwner)
                .subscribeIO()
                .flatMap {
                    convertToItems(it, false)
                }.timeout(timeoutSeconds, TimeUnit.SECONDS, ArrayList<BaseItem>().toObservable())
                .iOToMain()
                .doOnNext { clearMemoryCache() }
                .bindUntilEvent(
                    fragment as LifecycleOwner,
                    Lifecycle.Event.ON_DESTROY
                )
                .subscribe({
                    if (it.isEmpty()) fragment.onRefreshSuccess()
                    else {
                        // The network refresh does not scroll to startBean or set a title. It only
                        // shows the page, requests playback and may flash the header.
                        fragment.onRefreshSuccess(it)
                        postDelayed(500L) {
                            LiveEventBus.get().with("play_current_video", Boolean::class.javaObjectType).post(true)
                        }
                        showAppendingHeader(it)
                    }
                }, {
                    fragment.onRefreshSuccess()
                    loge(it)
                })
    }

    // Briefly shows the appending header once a non-empty refresh lands on a visible page
    private fun showAppendingHeader(items: List<BaseItem>) {
        with(fragment) {
            // The header is only shown when items arrived and the page is visible. It appears
            // after 700 ms and hides again 1200 ms later.
            if (items.isNotEmpty() && isSupportVisible) {
                (this as LifecycleOwner).postDelayed(700L) {
                    appendingHeaderView?.visibility = View.VISIBLE
                    (this as LifecycleOwner).postDelayed(1200L) {
                        appendingHeaderView?.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Unlike refresh, request errors here are not turned into an empty list. They reach the error
     * handler, which steps pageIndex back. A timeout instead delivers an empty list and takes the
     * empty-page branch.
     */
    @SuppressLint("CheckResult")
    override fun onLoadMore() {
        // Load-more runs on the caller's scheduler up to flatMap. Only the item stream is moved by
        // iOToMain.
        createRequest(false)
            .flatMap {
                convertToItems(it, true)
            }.timeout(timeoutSeconds, TimeUnit.SECONDS, ArrayList<BaseItem>().toObservable())
            .iOToMain()
            .doOnNext { clearMemoryCache() }
            .bindUntilEvent(
                fragment as LifecycleOwner,
                Lifecycle.Event.ON_DESTROY
            )
            .subscribe({
                // Worked example: with pageIndex 5, the request asks for page 5 and leaves 6, and
                // an empty reply brings it back to 5.
                if (it.isEmpty()) {
                    // The request already advanced pageIndex, so an empty page steps it back. The
                    // next load-more then asks for the same page again.
                    pageIndex--
                    fragment.onLoadMoreFailure("没有更多数据了", false)
                } else {
                    fragment.onLoadMoreSuccess(it, true)
                }
            }, {
                // On failure pageIndex is stepped back the same way, so a retry asks for the page
                // that failed.
                pageIndex--
                fragment.onLoadMoreFailure("加载失败", true)
                loge(it)
            })
    }

    override fun replacesOnRefresh(): Boolean {
        return true
    }

    private fun clearMemoryCache() {
        // This runs after every emitted batch and drops Glide's in-memory image cache. Previously
        // shown covers are then reloaded from disk or the network.
        System.gc()
        Glide.get(ActivityStackManager.getApplicationContext()).clearMemory()
    }

    /**
     * An empty table returns an empty list and leaves pageIndex and categoryId unchanged. A
     * non-empty table overwrites both from its newest row.
     */
    private fun toShortVideoRows(entity: List<ShortVideoCacheEntity>): ArrayList<ShortVideoRowBean> {
        if (entity.isEmpty()) return arrayListOf()
        // Rows are ordered by page first, then by sort within that page. The last row is therefore
        // the newest cached page.
        val sorted = entity.sortedWith(compareBy({ it.page }, { it.sort }))
        // sorted cannot be empty here because of the early return, so the last index is valid.
        val last = sorted[sorted.size - 1]
        // Taking pageIndex from the newest cached row makes the next load-more continue after the
        // cache. With cached pages 1 and 2, pageIndex becomes 2.
        pageIndex = last.page
        // categoryId comes only from the cache. Until a non-empty cache is read it stays -1, and
        // category requests are sent with that value.
        categoryId = last.typeId
        return sorted.map {
            ShortVideoRowBean(
                it.id, it.title, it.coverImg, it.url,
                it.height, it.width,
                it.bitRate, it.duration, it.capacity
            )
        } as ArrayList<ShortVideoRowBean>
    }

    private fun toShortVideoRowsFromCategories(entity: List<ShortVideoClassifyCacheEntity>): ArrayList<ShortVideoRowBean> {
        if (entity.isEmpty()) return arrayListOf()
        val sorted = entity.sortedWith(compareBy({ it.page }, { it.sort }))
        // Same ordering and page/category recovery as toShortVideoRows, read from the category
        // cache table.
        val last = sorted[sorted.size - 1]
        pageIndex = last.page
        categoryId = last.typeId
        return sorted.map {
            ShortVideoRowBean(
                it.id, it.title, it.coverImg, it.url,
                it.height, it.width,
                it.bitRate, it.duration, it.capacity
            )
        } as ArrayList<ShortVideoRowBean>
    }

    // A refresh always asks for the first page and advances the seed; loading more advances the page
    private fun createRequest(refresh: Boolean): Observable<ArrayList<ShortVideoRowBean>> {
        // Seed example: a refresh with refreshSeed 42 sends 42 and leaves 43. The load-mores after
        // it then send 43 unchanged, until the next refresh sends 43 and moves to 44.
        return if (type == 0) {
            // Postfix ++ sends the current pageIndex and then advances it. With pageIndex 3,
            // load-more asks for page 3 and leaves pageIndex at 4. A refresh always asks for page
            // 1 and sets pageIndex to 2.
            model.loadVideos(
                if (refresh) 1.also { pageIndex = 2 } else pageIndex++, pageSize,
                if (refresh) refreshSeed++ else refreshSeed
            )
        } else {
            model.loadVideos(
                if (refresh) 1.also { pageIndex = 2 } else pageIndex++, pageSize, categoryId,
                if (refresh) refreshSeed++ else refreshSeed
            )
        }
    }
}
