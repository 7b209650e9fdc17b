/*
 * Loads the game and ad-wall lists for one list fragment and reports them through the fragment's
 * refresh and load-more callbacks. The list type given to the constructor picks the source. The
 * seven XianWan types read the XianWan list. Entrance picks by the cached gameListType setting
 * between the XianWan mine list, the DuoYou mine list and the model's own game list. Every other
 * type reads the DuoYou list. Each request method turns a callback on AdWallModel into a one-shot
 * subject; the caller maps the raw beans to GameListBean, wraps them as recycler items and hands
 * them to the fragment. The page field is shared by every request method: a refresh resets it to
 * 1, a load-more bumps it before asking, and the load-more subscribers step it back on an empty or
 * failed page.
 */
package com.melnerex.desktop.mvp.presenter.shortvideo

import android.annotation.SuppressLint

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.subjects.SingleSubject

import com.trello.rxlifecycle2.android.lifecycle.kotlin.bindUntilEvent
import com.melnerex.apiclient.apis.collies.models.enums.GameListType
import com.melnerex.apiclient.apis.collies.models.rsp.GameListBean
import com.melnerex.desktop.ad.XianWanAdManager
import com.melnerex.desktop.data.GlobalSettingStore
import com.melnerex.desktop.module.channel.common.list.IListFragment
import com.melnerex.desktop.module.channel.common.list.ListControl
import com.melnerex.desktop.mvp.model.AdWallModel
import com.melnerex.desktop.mvp.model.AdWallModel.DuoYouItemsBean
import com.melnerex.desktop.mvp.model.AdWallModel.DuoYouMineItemsBean
import com.melnerex.desktop.mvp.model.AdWallModel.XianWanItemsBean
import com.melnerex.desktop.mvp.model.AdWallModel.XianWanMineItemsBean
import com.melnerex.desktop.recyclerview.gamelist.GameListItem
import com.melnerex.universal.extentions.iOToMain
import com.melnerex.universal.extentions.loge
import com.melnerex.universal.extentions.toObservable
import com.melnerex.universal.recyclerview.item.base.BaseItem
import com.melnerex.universal.recyclerview.item.base.BaseItemWrapper

import java.util.concurrent.TimeUnit

/**
 * Serves a single list type for its whole life. The fragment must also be a LifecycleOwner,
 * because every subscription casts it to one so that disposal is tied to ON_DESTROY; any other
 * IListFragment throws ClassCastException on the first request.
 */
class GameListPresenter(private val type: GameListType, private val fragment: IListFragment) :
    ListControl {


    /**
     * If no list is emitted within this many seconds, every pipeline substitutes an empty list
     * instead of raising an error. A silent source therefore shows up as an empty refresh or a
     * no-more-data load-more, not as a failure callback.
     */
    private val timeoutSeconds = 10L

    /**
     * Page size sent with every request; nothing in this class changes it.
     */
    private var pageSize = 20
    /**
     * 1-based page counter. Every request method and both entry points read and write it. Example:
     * page is 3, load-more asks for 4, the result is empty, so page goes back to 3 and the next
     * load-more asks for 4 again.
     */
    private var page = 1
    private val model = AdWallModel()

    /**
     * Starts a first-page load for the current type and reports through onRefreshSuccess or
     * onRefreshFailure. The returned Disposables are not kept; bindUntilEvent ends each stream
     * when the fragment reaches ON_DESTROY, so callbacks do not reach a destroyed view.
     */
    @SuppressLint("CheckResult")
    override fun onRefresh() {
        when (type) {
            GameListType.XianWanALL,
            GameListType.XianWanRecommend,
            GameListType.XianWanSimpleAd,
            GameListType.XianWanWelfareActivities,
            GameListType.XianWanPuzzle,
            GameListType.XianWanHandGame,
            GameListType.XianWanFishing -> {
                // Passing true sets page back to 1 before the request. In the XianWan list
                // mapping, appsizeUnit fills the third GameListBean slot and the showmoney text is
                // parsed into the amount.
                requestXianWanList(true)
                    .timeout(timeoutSeconds, TimeUnit.SECONDS, Observable.just(arrayListOf()))
                    .flatMap(Function {
                        // Each source bean becomes one GameListBean tagged with this presenter's
                        // type, so every item in the list carries the same type.
                        it.map { item ->
                            GameListBean(
                                item.adid,
                                type,
                                item.appsizeUnit,
                                item.adname,
                                item.intro,
                                parseAmount(item.showmoney)
                            )
                        }.toObservable()
                    })
                    .flatMap(Function { wrapItems(it, false) })
                    .iOToMain()
                    .bindUntilEvent(
                        fragment as LifecycleOwner,
                        Lifecycle.Event.ON_DESTROY
                    )
                    .subscribe(
                        {
                            fragment.onRefreshSuccess(it)
                        },
                        {
                            // A timeout never arrives here, because it was already replaced by an
                            // empty list. Only errors from the source, the mapping or the wrapping
                            // reach this handler.
                            fragment.onRefreshFailure()
                            it.printStackTrace()
                        }
                    )
            }
            // Entrance reads gameListType from the cached global setting on every call, and the !!
            // throws if no setting has been cached yet. Value 1 selects the XianWan mine list, 2
            // the DuoYou mine list and any other value the model's game list.
            GameListType.Entrance -> when (GlobalSettingStore.cachedSetting!!.gameListType) {
                1 -> {
                    requestXianWanMine(true)
                        .timeout(timeoutSeconds, TimeUnit.SECONDS, Observable.just(arrayListOf()))
                        .flatMap(Function {
                            // Mine entries put a caption with the accumulated earnmoney where list
                            // entries put an intro, and they put adtypeExtra in the third slot.
                            it.map { item ->
                                GameListBean(
                                    item.adid,
                                    type,
                                    item.adtypeExtra,
                                    item.adname,
                                    "已累计赚取${item.earnmoney}元",
                                    parseAmount(item.showmoney)
                                )
                            }.toObservable()
                        }).flatMap(Function { wrapItems(it, false) })
                        .iOToMain()
                        .bindUntilEvent(
                            fragment as LifecycleOwner,
                            Lifecycle.Event.ON_DESTROY
                        )
                        .subscribe(
                            { fragment.onRefreshSuccess(it) },
                            {
                                fragment.onRefreshFailure()
                                it.printStackTrace()
                            }
                        )
                }
                2 -> {
                    requestDuoYouMine(true)
                        .timeout(timeoutSeconds, TimeUnit.SECONDS, Observable.just(arrayListOf()))
                        .flatMap(Function {
                            // The DuoYou mine mapping builds the same caption from member_income
                            // and uses price unparsed, unlike the XianWan branches, which parse
                            // showmoney.
                            it.map { item ->
                                GameListBean(
                                    item.advert_id,
                                    type,
                                    item.product_icon,
                                    item.title,
                                    "已累计赚取${item.member_income}元",
                                    item.price
                                )
                            }.toObservable()
                        })
                        .flatMap(Function { wrapItems(it, false) })
                        .iOToMain()
                        .bindUntilEvent(
                            fragment as LifecycleOwner,
                            Lifecycle.Event.ON_DESTROY
                        )
                        .subscribe(
                            {
                                fragment.onRefreshSuccess(it)
                            },
                            {
                                fragment.onRefreshFailure()
                                it.printStackTrace()
                            }
                        )
                }
                else -> {
                    // This path always asks for category 0 and never advances page; errors are
                    // only logged, so the fragment never gets onRefreshFailure.
                    model.fetchGameList(page, pageSize, 0)
                        .timeout(timeoutSeconds, TimeUnit.SECONDS, Observable.just(arrayListOf()))
                        .flatMap(Function {
                            // Mutates each bean in place: an id of -4 is tagged XianWan and every
                            // other id DuoYou. The same list object is then passed on for
                            // wrapping.
                            it.forEach { item ->
                                if (item.id == -4) {
                                    item.type = GameListType.XianWan
                                } else {
                                    item.type = GameListType.DuoYou
                                }
                            }
                            it.toObservable()
                        })
                        .flatMap(Function { wrapItems(it, false) })
                        .iOToMain()
                        .bindUntilEvent(
                            fragment as LifecycleOwner,
                            Lifecycle.Event.ON_DESTROY
                        )
                        .subscribe(
                            { fragment.onRefreshSuccess(it) },
                            { e ->
                                e.loge()
                            }
                        )
                    // Both calls run synchronously right after subscribing, before any result
                    // arrives, and only this refresh branch makes them.
                    updateRefreshEnable(false)
                    updateLoadMoreEnable(false)
                }
            }
            else -> {
                // Every type not matched above, including the plain XianWan and DuoYou values,
                // reads the DuoYou list. Here product_icon fills the third slot and
                // product_introduction the description.
                requestDuoYouList(true)
                    .timeout(timeoutSeconds, TimeUnit.SECONDS, Observable.just(arrayListOf()))
                    .flatMap(Function {
                        it.map { item ->
                            GameListBean(
                                item.advert_id,
                                type,
                                item.product_icon,
                                item.title,
                                item.product_introduction,
                                item.price
                            )
                        }.toObservable()
                    })
                    .flatMap(Function { wrapItems(it, false) })
                    .iOToMain()
                    .bindUntilEvent(
                        fragment as LifecycleOwner,
                        Lifecycle.Event.ON_DESTROY
                    )
                    .subscribe(
                        {
                            fragment.onRefreshSuccess(it)
                        },
                        {
                            fragment.onRefreshFailure()
                            it.printStackTrace()
                        }
                    )
            }
        }
    }

    /**
     * Used for load-more: the same sources as onRefresh, but requests advance the page and results
     * are appended.
     */
    @SuppressLint("CheckResult")
    override fun onLoadMore() {
        // Every branch passes false to its request method, which increments page before the call
        // and sends the new value.
        when (type) {
            GameListType.XianWanALL,
            GameListType.XianWanRecommend,
            GameListType.XianWanSimpleAd,
            GameListType.XianWanWelfareActivities,
            GameListType.XianWanPuzzle,
            GameListType.XianWanHandGame,
            GameListType.XianWanFishing -> {
                // The XianWan load-more mapping matches its refresh mapping; only the paging and
                // the success handling differ.
                requestXianWanList(false)
                    .timeout(timeoutSeconds, TimeUnit.SECONDS, Observable.just(arrayListOf()))
                    .flatMap(Function {
                        it.map { item ->
                            GameListBean(
                                item.adid, type, item.appsizeUnit, item.adname, item.intro,
                                parseAmount(item.showmoney)
                            )
                        }.toObservable()
                    })
                    .flatMap(Function { wrapItems(it, true) })
                    .iOToMain()
                    .bindUntilEvent(
                        fragment as LifecycleOwner,
                        Lifecycle.Event.ON_DESTROY
                    )
                    .subscribe(
                        {
                            // An empty list means either a real last page or the timeout fallback.
                            // Page is stepped back and the fragment gets the no-more-data message
                            // with false. As a result, repeated load-more attempts keep asking for
                            // the same page rather than skipping ahead.
                            if (it.isEmpty()) {
                                page--
                                fragment.onLoadMoreFailure("没有更多数据了", false)
                            } else {
                                fragment.onLoadMoreSuccess(it, true)
                            }
                        },
                        {
                            // On error the increment is undone as well, so the failed page is
                            // requested again on the next load-more.
                            page--
                            fragment.onLoadMoreFailure()
                            it.printStackTrace()
                        }
                    )
            }
            // Same setting lookup as in refresh, but load-more only requests something for values
            // 1 and 2.
            GameListType.Entrance -> when (GlobalSettingStore.cachedSetting!!.gameListType) {
                1 -> requestXianWanMine(false)
                    .timeout(timeoutSeconds, TimeUnit.SECONDS, Observable.just(arrayListOf()))
                    .flatMap(Function {
                        it.map { item ->
                            GameListBean(
                                item.adid, type,
                                item.adtypeExtra, item.adname,
                                "已累计赚取${item.earnmoney}元",
                                parseAmount(item.showmoney)
                            )
                        }.toObservable()
                    })
                    .flatMap(Function { wrapItems(it, false) })
                    .iOToMain()
                    .bindUntilEvent(
                        fragment as LifecycleOwner,
                        Lifecycle.Event.ON_DESTROY
                    )
                    .subscribe(
                        {
                            // Same empty-page rollback as the XianWan list branch, applied to the
                            // XianWan mine list.
                            if (it.isEmpty()) {
                                page--
                                fragment.onLoadMoreFailure("没有更多数据了", false)
                            } else {
                                fragment.onLoadMoreSuccess(it, true)
                            }
                        },
                        {
                            page--
                            fragment.onLoadMoreFailure()
                            it.printStackTrace()
                        }
                    )
                // DuoYou mine load-more advances the shared page and reuses the member_income
                // caption mapping from refresh.
                2 -> requestDuoYouMine(false)
                    .timeout(timeoutSeconds, TimeUnit.SECONDS, Observable.just(arrayListOf()))
                    .flatMap(Function {
                        it.map { item ->
                            GameListBean(
                                item.advert_id, type, item.product_icon, item.title,
                                "已累计赚取${item.member_income}元", item.price
                            )
                        }.toObservable()
                    })
                    .flatMap(Function { wrapItems(it, false) })
                    .iOToMain()
                    .bindUntilEvent(
                        fragment as LifecycleOwner,
                        Lifecycle.Event.ON_DESTROY
                    )
                    .subscribe(
                        {
                            // Empty or timed-out mine pages step page back, so the next attempt
                            // asks for the same page.
                            if (it.isEmpty()) {
                                page--
                                fragment.onLoadMoreFailure("没有更多数据了", false)
                            } else {
                                fragment.onLoadMoreSuccess(it, true)
                            }
                        },
                        {
                            page--
                            fragment.onLoadMoreFailure()
                            it.printStackTrace()
                        }
                    )
                else -> {}
            }
            else -> {
                // The DuoYou list load-more advances page and appends product_introduction items
                // with price as the amount.
                requestDuoYouList(false)
                    .timeout(timeoutSeconds, TimeUnit.SECONDS, Observable.just(arrayListOf()))
                    .flatMap(Function {
                        it.map { item ->
                            GameListBean(
                                item.advert_id, type, item.product_icon, item.title,
                                item.product_introduction, item.price
                            )
                        }.toObservable()
                    })
                    .flatMap(Function { wrapItems(it, true) })
                    .iOToMain()
                    .bindUntilEvent(
                        fragment as LifecycleOwner,
                        Lifecycle.Event.ON_DESTROY
                    )
                    .subscribe(
                        {
                            // Same rollback rule: an empty page undoes the increment made in
                            // requestDuoYouList.
                            if (it.isEmpty()) {
                                page--
                                fragment.onLoadMoreFailure("没有更多数据了", false)
                            } else {
                                fragment.onLoadMoreSuccess(it, true)
                            }
                        },
                        {
                            page--
                            fragment.onLoadMoreFailure()
                            it.printStackTrace()
                        }
                    )
            }
        }
    }

    override fun getFragment(): IListFragment {
        return fragment
    }

    override fun replacesOnRefresh(): Boolean {
        return true
    }

    /**
     * Adapts the callback-based model call to an Observable. A SingleSubject is completed from the
     * model callback and exposed through toObservable, so the stream carries one list. When the
     * XianWan app id or secret is null or empty, an empty list is emitted at once and page is not
     * touched.
     */
    private fun requestXianWanList(isRefresh: Boolean): Observable<List<XianWanItemsBean>> {
        var pIndex = 1
        val subject = SingleSubject.create<List<XianWanItemsBean>>()
        val APP_ID = XianWanAdManager.xianWanAppId
        if (APP_ID.isNullOrEmpty()) {
            subject.onSuccess(arrayListOf())
            return subject.toObservable()
        }
        val APP_SECRET = XianWanAdManager.xianWanAppSecret

        if (APP_SECRET.isNullOrEmpty()) {
            subject.onSuccess(arrayListOf())
            return subject.toObservable()
        }
        // Refresh asks for page 1 and starts page over; load-more bumps page first and uses the
        // new value.
        if (isRefresh) {
            // loading by refresh
            page = 1
            pIndex = 1
        } else {
            // loading by loadmore
            page++
            pIndex = page
        }
        // The !! are reached only after both values passed the null-or-empty checks above; they
        // re-read the same XianWanAdManager properties.
        model.loadXInWanList(
            XianWanAdManager.xianWanAppId!!,
            XianWanAdManager.xianWanAppSecret!!,
            type, pIndex, pageSize
        ) {

            // Only status 0 completes the subject. For any other status nothing is emitted here,
            // and the caller's timeout later turns the silence into an empty list.
            if (it.status == 0) {
                subject.onSuccess(it.items)
            }
        }
        return subject.toObservable()
    }

    /**
     * Same flow as requestXianWanList, but through loadXInWanMine. It completes with the
     * response's list field when status is 0, and any other status is left to the caller's
     * timeout.
     */
    private fun requestXianWanMine(isRefresh: Boolean): Observable<List<XianWanMineItemsBean>> {
        var pIndex = 1
        val subject = SingleSubject.create<List<XianWanMineItemsBean>>()
        val APP_ID = XianWanAdManager.xianWanAppId
        if (APP_ID.isNullOrEmpty()) {
            subject.onSuccess(arrayListOf())
            return subject.toObservable()
        }
        val APP_SECRET = XianWanAdManager.xianWanAppSecret

        if (APP_SECRET.isNullOrEmpty()) {
            subject.onSuccess(arrayListOf())
            return subject.toObservable()
        }
        // The page is the shared field, so a mine refresh also resets paging for whatever this
        // presenter loads next.
        if (isRefresh) {
            // loading by refresh
            page = 1
            pIndex = 1
        } else {
            // loading by loadmore
            page++
            pIndex = page
        }
        model.loadXInWanMine(
            XianWanAdManager.xianWanAppId!!,
            XianWanAdManager.xianWanAppSecret!!,
            type, pIndex, pageSize
        ) {

            if (it.status == 0) {
                subject.onSuccess(it.list)
            }
        }
        return subject.toObservable()
    }

    /**
     * Reads the DuoYou id and secret from XianWanAdManager. Unlike the XianWan methods, its
     * callback completes the subject with data without checking any status.
     */
    private fun requestDuoYouList(isRefresh: Boolean): Observable<List<DuoYouItemsBean>> {
        var pIndex = 1
        val subject = SingleSubject.create<List<DuoYouItemsBean>>()
        val APP_ID = XianWanAdManager.duoYouAppId
        if (APP_ID.isNullOrEmpty()) {
            subject.onSuccess(arrayListOf())
            return subject.toObservable()
        }
        val APP_SECRET = XianWanAdManager.duoYouAppSecret

        if (APP_SECRET.isNullOrEmpty()) {
            subject.onSuccess(arrayListOf())
            return subject.toObservable()
        }
        if (isRefresh) {
            // loading by refresh
            page = 1
            pIndex = 1
        } else {
            // loading by loadmore
            page++
            pIndex = page
        }
        // The paging arguments follow the same rule as the XianWan methods: page 1 on refresh, the
        // incremented page on load-more.
        model.loadDuoYouList(
            XianWanAdManager.duoYouAppId!!,
            XianWanAdManager.duoYouAppSecret!!,
            type, pIndex, pageSize
        ) {

            subject.onSuccess(it.data)
        }

        return subject.toObservable()
    }

    /**
     * Same flow as requestDuoYouList, but through loadDuoYouMine; this serves the Entrance list
     * when the setting is 2.
     */
    private fun requestDuoYouMine(isRefresh: Boolean): Observable<List<DuoYouMineItemsBean>> {
        var pIndex = 1
        val subject = SingleSubject.create<List<DuoYouMineItemsBean>>()
        val APP_ID = XianWanAdManager.duoYouAppId
        if (APP_ID.isNullOrEmpty()) {
            subject.onSuccess(arrayListOf())
            return subject.toObservable()
        }
        val APP_SECRET = XianWanAdManager.duoYouAppSecret

        if (APP_SECRET.isNullOrEmpty()) {
            subject.onSuccess(arrayListOf())
            return subject.toObservable()
        }
        if (isRefresh) {
            // loading by refresh
            page = 1
            pIndex = 1
        } else {
            // loading by loadmore
            page++
            pIndex = page
        }
        model.loadDuoYouMine(
            XianWanAdManager.duoYouAppId!!,
            XianWanAdManager.duoYouAppSecret!!,
            type, pIndex, pageSize
        ) {


            // Completes with data as soon as the model calls back, with no status check, just as
            // in requestDuoYouList.
            subject.onSuccess(it.data)
        }

        return subject.toObservable()
    }


    // Strips the first and last character of the amount text before parsing it
    private fun parseAmount(price: String): Float {
        // Any failure is logged and yields 0f: text shorter than two characters, or a middle part
        // that is not a float. Example: "x12.5y" gives 12.5f. "" makes substring(1, -1) throw, and
        // "ab" leaves "", which toFloat rejects.
        return try {
            val text = price.substring(1, price.length - 1)

            (text.toFloat())
        } catch (e: Exception) {
            e.loge()
            0f
        }
    }

    /**
     * Hands the whole list to BaseItemWrapper together with one newly created GameListItem, and
     * returns the wrapped items as an Observable for the flatMap that follows.
     */
    fun wrapItems(list: List<Any>, isLoadMore: Boolean): Observable<List<BaseItem>> {
        return BaseItemWrapper.wrap(list, GameListItem()).toObservable()
    }

}
