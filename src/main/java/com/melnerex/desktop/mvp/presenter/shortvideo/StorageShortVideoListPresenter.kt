/*
 * Reads the short-video rows from one of two database queries, getShown(true) when storageType is
 * LocalWallpaper and getCollected(true) otherwise. The rows become ShortVideoRowBean objects and
 * then ShortVideoItem entries passed through ShortVideoLoadInserter. The result goes to the
 * fragment in a single refresh. After delivery the list scrolls to the row whose id matches
 * startBean, play_current_video is posted after a delay, and the appending header may flash. Each
 * row list is loaded lazily once per presenter, so repeated refreshes show the same rows. There is
 * no paging: load-more is empty.
 */
package com.melnerex.desktop.mvp.presenter.shortvideo

import android.annotation.SuppressLint
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.bumptech.glide.Glide
import com.trello.rxlifecycle2.android.lifecycle.kotlin.bindToLifecycle
import com.trello.rxlifecycle2.android.lifecycle.kotlin.bindUntilEvent
import com.melnerex.apiclient.apis.collies.models.rsp.ShortVideoRowBean
import com.melnerex.desktop.app.AppDataBase
import com.melnerex.desktop.data.shortvideo.ShortVideoEntity
import com.melnerex.desktop.module.channel.common.list.IListFragment
import com.melnerex.desktop.module.channel.common.list.ListControl
import com.melnerex.desktop.mvp.model.enums.WallpaperTab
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
import android.view.View
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

/**
 * Shows the locally stored or the collected short videos and scrolls to the video it was opened with.
 */
class StorageShortVideoListPresenter(
    private val fragment: IListFragment,
    private val startBean: ShortVideoRowBean,
    private val storageType: WallpaperTab
) : ListControl {

    /**
     * Applies to building the item list only; when it runs out the list is replaced by an empty
     * one and the empty view is shown.
     */
    private val timeoutSeconds = 10L

    /**
     * Loaded once, on first access, which happens on the IO thread inside onRefresh; later calls
     * return the same list without querying again.
     */
    private val allRows: ArrayList<ShortVideoRowBean> by lazy {
        // This query serves only the LocalWallpaper tab. Every other tab value reads the collected
        // query below.
        val source = AppDataBase.getInstance().shortVideoDao.getShown(true)
        toRowBeans(source)
    }

    /**
     * Same lazy rule as allRows: the collection is read once per presenter, so changes made after
     * the first read are not picked up.
     */
    private val collectionRows: ArrayList<ShortVideoRowBean> by lazy {
        val source = AppDataBase.getInstance().shortVideoDao.getCollected(true)
        toRowBeans(source)
    }

    override fun getFragment(): IListFragment {
        return fragment
    }

    /**
     * Runs after each delivered list and drops Glide's memory cache through the application
     * context, not the fragment.
     */
    private fun releaseMemory() {
        System.gc()
        Glide.get(ActivityStackManager.getApplicationContext())
            .clearMemory()
    }

    @SuppressLint("CheckResult")
    override fun onRefresh() {
        // Only LocalWallpaper selects the local rows. Every other WallpaperTab value falls through
        // to the collection branch.
        when {
            // The local and collected branches are identical apart from the row source; a change
            // to one must be mirrored in the other.
            storageType == WallpaperTab.LocalWallpaper -> { //本地
                // fromCallable defers reading allRows until subscription, which is when the lazy
                // query first runs.
                Observable.fromCallable { getLocalRows() }
                    .observeIO()
                    .doOnError(LogErrorConsumer.instance)
                    .onErrorResumeNext(
                        ArrayList<ShortVideoRowBean>().toObservable()
                    )
                    .subscribeIO()
                    .bindToLifecycle(fragment as LifecycleOwner)
                    .flatMap { buildItems(it, false) }
                    .timeout(
                        timeoutSeconds,
                        TimeUnit.SECONDS,
                        ArrayList<BaseItem>().toObservable()
                    )
                    .iOToMain()
                    .doOnNext { releaseMemory() }
                    .bindUntilEvent(fragment as LifecycleOwner, Lifecycle.Event.ON_DESTROY)
                    .subscribe(
                        {
                            // An empty store, the empty fallback after a read error and the empty
                            // list from a timeout all end here and show the empty view.
                            // onRefreshSuccess is not called with nothing.
                            if (it.isEmpty()) {
                                fragment.showEmptyView()
                            } else {
                                fragment.onRefreshSuccess(it)
                                // The labeled run lets the first matching id end the search; if
                                // startBean is missing from the list, the position stays where it
                                // is.
                                run exit@ {
                                    it.forEachIndexed { index, item ->
                                        if (item.data is ShortVideoRowBean) {
                                            if ((item.data as ShortVideoRowBean).id == startBean.id) {
                                                fragment.recycler.scrollToPosition(index)
                                                return@exit
                                            }
                                        }
                                    }
                                }
                                // The 500 ms delay lets the scroll settle first, so
                                // play_current_video reaches the item now on screen.
                                postDelayed(500) {
                                    LiveEventBus.get().with("play_current_video", Boolean::class.javaObjectType).post(true)
                                }
                            }

                            // The header is shown 700 ms after loading and hidden 1200 ms later,
                            // only when the fragment is visible and the list has items.
                            if (it.isNotEmpty() && fragment.isSupportVisible) {
                                fragment.postDelayed(700) {
                                    fragment.appendingHeaderView?.visibility = View.VISIBLE
                                    fragment.postDelayed(1200) {
                                        fragment.appendingHeaderView?.visibility = View.GONE
                                    }
                                }
                            }
                        },
                        { error ->
                            fragment.showEmptyView()
                            // Read errors were already turned into an empty list upstream. Only
                            // errors raised later, such as in buildItems or in the success
                            // handler, arrive here.
                            error.loge()
                        }
                    )
            }
            else -> { //收藏
                // Same chain as the local branch, fed by the collected rows.
                Observable.fromCallable { getCollectionRows() }
                    .observeIO()
                    .doOnError(LogErrorConsumer.instance)
                    .onErrorResumeNext(
                        ArrayList<ShortVideoRowBean>().toObservable()
                    )
                    .subscribeIO()
                    .bindToLifecycle(fragment as LifecycleOwner)
                    .flatMap { buildItems(it, false) }
                    .timeout(
                        timeoutSeconds,
                        TimeUnit.SECONDS,
                        ArrayList<BaseItem>().toObservable()
                    )
                    .iOToMain()
                    .doOnNext { releaseMemory() }
                    .bindUntilEvent(fragment as LifecycleOwner, Lifecycle.Event.ON_DESTROY)
                    .subscribe(
                        {
                            if (it.isEmpty()) {
                                fragment.showEmptyView()
                            } else {
                                fragment.onRefreshSuccess(it)
                                run exit@ {
                                    it.forEachIndexed { index, item ->
                                        if (item.data is ShortVideoRowBean) {
                                            if ((item.data as ShortVideoRowBean).id == startBean.id) {
                                                fragment.recycler.scrollToPosition(index)
                                                return@exit
                                            }
                                        }
                                    }
                                }
                                postDelayed(500) {
                                    LiveEventBus.get().with("play_current_video", Boolean::class.javaObjectType).post(true)
                                }
                            }

                            if (it.isNotEmpty() && fragment.isSupportVisible) {
                                fragment.postDelayed(700) {
                                    fragment.appendingHeaderView?.visibility = View.VISIBLE
                                    fragment.postDelayed(1200) {
                                        fragment.appendingHeaderView?.visibility = View.GONE
                                    }
                                }
                            }
                        },
                        { error ->
                            fragment.showEmptyView()
                            error.loge()
                        }
                    )
            }
        }

        // Refresh and load-more are switched off straight away, before the asynchronous load above has finished.
        updateRefreshEnable(false)
        updateLoadMoreEnable(false)
    }

    /**
     * Nothing is loaded here. All rows arrive in one refresh.
     */
    @SuppressLint("CheckResult")
    override fun onLoadMore() {

    }

    /**
     * isFirstLoaded does not change the result: both branches call ShortVideoLoadInserter.convert
     * on the same items.
     */
    fun buildItems(list: List<Any>, isFirstLoaded: Boolean): Observable<List<BaseItem>> {
        val items = ArrayList<BaseItem>()
        list.forEach {
            val item = ShortVideoItem()
            // The same ShortVideoItem is passed in all four roles of the wrapper.
            items.add(BaseItemWrapper.wrap(it, item, item, item, item))
        }
        return (if (isFirstLoaded) {//第一次加载，插入相对应广告
            ShortVideoLoadInserter.convert(items)
        } else {//第N次加载，插入相对应广告
            ShortVideoLoadInserter.convert(items)
        }).toObservable()
    }

    /**
     * Copies only the playback and display fields; anything else on ShortVideoEntity is left out
     * of the row bean.
     */
    private fun toRowBeans(source: List<ShortVideoEntity>): ArrayList<ShortVideoRowBean> {
        // Presized to the source count. The rows keep the order the query returned.
        val rows = ArrayList<ShortVideoRowBean>(source.size)
        source.forEach {
            rows.add(
                ShortVideoRowBean(
                    id = it.id,
                    title = it.title,
                    coverImg = it.coverImg,
                    url = it.url,
                    height = it.height,
                    width = it.width,
                    bitRate = it.bitRate,
                    duration = it.duration,
                    capacity = it.capacity,
                )
            )
        }
        return rows
    }

    /**
     * Returns the same lazily built list each time, so repeated refreshes hand the fragment the
     * same ArrayList instance.
     */
    private fun getLocalRows(): ArrayList<ShortVideoRowBean> {
        return allRows
    }

    @JvmName("collectionRowsOnce") // the lazy collectionRows has a getter of the same JVM name
    private fun getCollectionRows(): ArrayList<ShortVideoRowBean> {
        return collectionRows
    }

    override fun replacesOnRefresh(): Boolean {
        // Always reports true, whatever the two switches set in onRefresh hold.
        return true
    }

}
