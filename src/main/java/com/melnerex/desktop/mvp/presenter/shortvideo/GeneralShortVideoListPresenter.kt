/*
 * Drives a short-video list fragment through refresh and load-more, fetching pages from
 * ShortVideoModelImpl and turning rows into ShortVideoItem entries. A refresh first shows the JSON
 * page kept in a shared-preference string, then replaces it with the network page. Both refresh
 * and load-more write each non-empty page back to that string. Each request falls back to an empty
 * list on error or after the ten-second timeout, and Glide's memory is cleared on each delivery.
 * State between calls lives in a page counter shared by both paths, a per-instance flag for the
 * header hint, and a process-wide cache switch in the companion.
 */
package com.melnerex.desktop.mvp.presenter.shortvideo

import android.annotation.SuppressLint
import android.view.View
import androidx.lifecycle.Lifecycle
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.trello.rxlifecycle2.android.lifecycle.kotlin.bindToLifecycle
import com.trello.rxlifecycle2.android.lifecycle.kotlin.bindUntilEvent
import com.melnerex.apiclient.apis.collies.models.rsp.ShortVideoRowBean
import com.melnerex.desktop.module.channel.common.list.IListFragment
import com.melnerex.desktop.module.channel.common.list.ListControl
import com.melnerex.desktop.mvp.contract.fragment.ShortVideoContract
import com.melnerex.desktop.mvp.model.ShortVideoModelImpl
import com.melnerex.desktop.recyclerview.gamelist.ShortVideoItem
import com.melnerex.universal.business.ad.module.channel.shortvideo.list.inserter.ShortVideoLoadInserter
import com.melnerex.universal.extentions.Log
import com.melnerex.universal.extentions.NoNullSp
import com.melnerex.universal.extentions.iOToMain
import com.melnerex.universal.extentions.observeIO
import com.melnerex.universal.extentions.postDelayed
import com.melnerex.universal.extentions.subscribeIO
import com.melnerex.universal.extentions.toObservable
import com.melnerex.universal.manager.ActivityStackManager
import com.melnerex.universal.recyclerview.item.base.BaseItem
import com.melnerex.universal.recyclerview.item.base.BaseItemWrapper
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import androidx.lifecycle.LifecycleOwner
import java.util.concurrent.TimeUnit

/**
 *@brief 短视频列表展示层实现
 */

class GeneralShortVideoListPresenter(private val fragment: IListFragment) : ListControl {

    /** 页面编号 */
    private var page = (0..100).random()

    /** 每页数量 */
    private var pageSize = 20

    /** 请求超时时间（秒） */
    private val timeout = 10L

    /** 是否已完成过一次列表刷新 */
    private var cacheLoaded = false

    /**缓存的key */
    private val cacheKey = "cache_short_video_list"

    override fun getFragment(): IListFragment  = fragment

    override fun replacesOnRefresh(): Boolean  = true

    /**
     * The default is an empty string, which onRefresh reads as "no cache".
     */
    private var cache: String by NoNullSp(
        keyProvider = { cacheKey },
        clazz = String::class.java,
        defaultValue = ""
    )

    companion object {
        /**是否开启缓存 */
        private var cacheEnabled = true

        // Called only from onRefresh's success path, after a non-empty result. Nothing here sets
        // cacheEnabled back to true.
        private fun disableCache() {
            cacheEnabled = false
        }
    }

    /**
     * Each presenter builds its own data source object.
     */
    private val model: ShortVideoContract.ShortVideoDataSource =
        ShortVideoModelImpl()

    @SuppressLint("CheckResult")
    override fun onRefresh() {

        // 如果存在缓存，先展示缓存数据
        runCatching {
            // cacheEnabled lives in the companion object. Once disableCache runs, every later
            // instance of this presenter in the process skips the cached list.
            if (cacheEnabled) {
                if (cache.isNotEmpty()) {
                    // The cache holds the JSON of the last non-empty page. If parsing fails,
                    // runCatching swallows the error, and the network request below still runs.
                    val dataList = Gson().fromJson<List<ShortVideoRowBean>>(cache, object : TypeToken<List<ShortVideoRowBean>>(){}.type)

                    // The cached rows are wrapped directly with a single ShortVideoItem, without
                    // the ShortVideoLoadInserter step that network pages go through. They reach
                    // the fragment before the request below is even created.
                    fragment.onRefreshSuccess(BaseItemWrapper.wrap(dataList, ShortVideoItem()))
                }
            }
        }
        // createRequest post-increments page, so each refresh asks for the page after the last one
        // requested and never returns to the starting number. For example, after a refresh for 37
        // and a load-more for 38, the next refresh asks for 39.
        createRequest()
            .observable
            .observeIO()
            .doOnError(Consumer<Throwable> { Log.loge(it) })
            .onErrorResumeNext((arrayListOf<ShortVideoRowBean>()).toObservable())
            .doOnNext {
                if (it.isNotEmpty()) {
                    // Only non-empty responses overwrite the cache, so an empty page keeps the
                    // previous list.
                    cache = Gson().toJson(it)
                }
            }
            .bindToLifecycle(fragment as LifecycleOwner)
            .subscribeIO()
            .flatMap {
                wrapItems(it, false)
            }
            .timeout(timeout, TimeUnit.SECONDS, arrayListOf<BaseItem>().toObservable())
            .iOToMain()
            .doOnNext {
                // Runs once per delivered list. The cached list shown at the start of onRefresh
                // skips this step, so Glide's memory is cleared only when the network list
                // arrives.
                releaseMemory()
            }
            .bindUntilEvent(fragment as LifecycleOwner, Lifecycle.Event.ON_DESTROY)
            .subscribe({
                // An empty list, including the empty fallback, still calls onRefreshSuccess so the
                // refresh indicator stops.
                if(it.isEmpty()){
                    fragment.onRefreshSuccess()
                    return@subscribe
                }

                // The cached rows are cleared only while cacheEnabled is still true, which is the
                // first network result. Fresh items then replace the cached ones instead of
                // sitting under them.
                if (cacheEnabled) {
                    if (it.isNotEmpty()) {
                        fragment.adapter.clear()
                        fragment.adapter.notifyDataSetChanged()
                    }
                }

                // This runs only after a non-empty result. An empty or failed first load leaves
                // the cache in use for the next start.
                disableCache()

                fragment.onRefreshSuccess(it)

                // 非首次刷新且页面可见时，短暂显示顶部提示
                if (it.isNotEmpty()) {
                    // cacheLoaded is still false on the first delivery, so the header hint shows
                    // only on later refreshes and only while the page is visible.
                    if (cacheLoaded && fragment.isSupportVisible) {
                        // The header appears 700 ms after the data arrives and hides 1200 ms after
                        // that, about 1.9 s after delivery.
                        fragment.postDelayed(700) {
                            fragment.appendingHeaderView?.visibility = View.VISIBLE
                            fragment.postDelayed(1200) {
                                fragment.appendingHeaderView?.visibility = View.GONE
                            }
                        }
                    }
                }

                // This is reached only after a non-empty result, because empty lists return early.
                // The first refresh that delivers items therefore turns the header hint on for
                // every later refresh of this instance.
                cacheLoaded = true

            },{
                // Errors end the refresh with no items, the same as an empty result.
                fragment.onRefreshSuccess()
                // The upstream request errors are already logged by doOnError and replaced with an
                // empty list. Only errors raised later in the chain, such as in wrapItems or the
                // subscriber, arrive here.
                Log.loge(it)
            })
    }

    @SuppressLint("CheckResult")
    override fun onLoadMore() {
        // This also stores its page in the cache, so the next start may show a load-more page.
        createRequest()
            .observable
            .observeIO()
            .doOnError(Consumer<Throwable> { Log.loge(it) })
            .onErrorResumeNext(arrayListOf<ShortVideoRowBean>().toObservable())
            .doOnNext {
                if (it.isNotEmpty()) {
                    cache = Gson().toJson(it)
                }
            }
            .bindToLifecycle(fragment as LifecycleOwner)
            .subscribeIO()
            .flatMap {
                wrapItems(it, true)
            }
            .timeout(timeout, TimeUnit.SECONDS, arrayListOf<BaseItem>().toObservable())
            .iOToMain()
            .doOnNext {
                releaseMemory()
            }
            .bindUntilEvent(fragment as LifecycleOwner, Lifecycle.Event.ON_DESTROY)
            .subscribe({
                // An empty load-more page is reported through onRefreshSuccess with no items, the
                // same call a finished refresh uses. The page counter is not stepped back, so the
                // next load-more asks for the page after the empty one.
                if(it.isEmpty()){
                    fragment.onRefreshSuccess()
                    return@subscribe
                }
                // loadMore = true makes the fragment append these items instead of replacing the
                // list.
                fragment.onRefreshSuccess(it, loadMore = true)
            },{
                // A load-more error ends the same way as an empty page, through onRefreshSuccess
                // with no items.
                fragment.onRefreshSuccess()
                Log.loge(it)
            })
    }

    /**
     * This runs on each delivered result and clears Glide's in-memory cache, so images shown
     * earlier are decoded again.
     */
    private fun releaseMemory(){
        System.gc()
        // Glide is reached through the application context from ActivityStackManager, not through
        // the fragment.
        Glide.get(ActivityStackManager.getApplicationContext()).clearMemory()
    }

    /**
     * The page number is post-incremented, so refreshes and load-more share one counter. If it
     * starts at 37, requests go 37, 38, 39, and so on.
     */
    private fun createRequest() = model.loadVideoPage(page++, pageSize)

    /**
     * Each row gets its own ShortVideoItem, passed in all four roles of BaseItemWrapper.wrap. The
     * wrapped items then go through ShortVideoLoadInserter.convert and are emitted with
     * toObservable for the callers' flatMap. isRefresh does not change the result, because both
     * branches make the same call.
     */
    fun wrapItems(list:List<Any>, isRefresh: Boolean): Observable<List<BaseItem>> {
        val items = mutableListOf<BaseItem>()
        list.forEach {
            val item = ShortVideoItem()
            items.add(
                BaseItemWrapper.wrap(it, item, item,item,item)
            )
        }
        return (
                if (isRefresh)
                    ShortVideoLoadInserter.convert(items)
                else ShortVideoLoadInserter.convert(items)
                ).toObservable()
    }

}
