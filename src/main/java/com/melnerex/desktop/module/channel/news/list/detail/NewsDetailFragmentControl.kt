package com.melnerex.desktop.module.channel.news.list.detail

import android.annotation.SuppressLint
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle
import com.trello.rxlifecycle2.android.lifecycle.kotlin.bindToLifecycle
import com.trello.rxlifecycle2.android.lifecycle.kotlin.bindUntilEvent
import com.melnerex.apiclient.apis.adcamp.enums.AdveringSpaceName
import com.melnerex.apiclient.apis.adcamp.models.GetH5AdReq
import com.melnerex.apiclient.apis.news.enums.NewsCategoryType
import com.melnerex.apiclient.apis.news.models.BaseRsp
import com.melnerex.apiclient.apis.news.models.NewsArticleDetailsDTO
import com.melnerex.apiclient.apis.news.models.NewsArticleRowDTO
import com.melnerex.desktop.R
import com.melnerex.desktop.data.NewsPageCache
import com.melnerex.desktop.data.UserManager
import com.melnerex.desktop.data.cache.RewardRepository
import com.melnerex.desktop.module.channel.common.list.IListFragment
import com.melnerex.desktop.module.channel.common.list.ListControl
import com.melnerex.desktop.module.item.AdItem
import com.melnerex.desktop.module.item.NewsDetailItem
import com.melnerex.desktop.module.item.NewsItem
import com.melnerex.desktop.module.item.OptionItem
import com.melnerex.desktop.module.viewmodel.DetailViewModel
import com.melnerex.universal.bus.LiveEventBus
import com.melnerex.universal.business.ad.module.channel.news.list.detail.inserter.NewsDetailExpressLoadInserter
import com.melnerex.universal.business.ad.module.channel.news.list.detail.inserter.NewsDetailExpressRefreshInserter
import com.melnerex.universal.extentions.createCallbackNullable
import com.melnerex.universal.extentions.getString
import com.melnerex.universal.extentions.iOToMain
import com.melnerex.universal.extentions.loge
import com.melnerex.universal.extentions.mock
import com.melnerex.universal.extentions.observeIO
import com.melnerex.universal.extentions.observeMain
import com.melnerex.universal.extentions.subscribeIO
import com.melnerex.universal.extentions.toObservable
import com.melnerex.universal.recyclerview.item.base.BaseItem
import com.melnerex.universal.recyclerview.item.base.BaseItemWrapper
import io.reactivex.Observable
import io.reactivex.functions.BiConsumer
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate
import io.reactivex.subjects.SingleSubject
import java.util.ArrayList
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class NewsDetailFragmentControl(private val fragment: IListFragment) : ListControl {

    override fun getFragment() = fragment

    /**
     * Always reloads when the view is restored, whatever the state of the refreshing and
     * loadingMore flags.
     */
    override fun isLocalSource(): Boolean = true

    override fun replacesOnRefresh(): Boolean = true

    var headerItem: BaseItem? = null

    private var detailLoaded = false

    private var loadingItem: BaseItem? = null

    private var detailDto: NewsArticleDetailsDTO? = null

    private var category: NewsCategoryType? = null

    private var refreshing = false

    private var loadingMore = false

    /**
     * Made here, on the main thread: the detail and page requests below are built on IO threads,
     * and the fragment's lifecycle takes observers only on the main thread.
     */
    private val lifecycle = AndroidLifecycle.createLifecycleProvider(fragment)

    private val helper: NewsDetailItem by lazy {
        NewsDetailItem()
    }

    private val itemFactory: OptionItem by lazy {
        OptionItem()
    }

    private val wrapperFactory: NewsItem by lazy {
        NewsItem()
    }

    init {
        // The first non-null detail sent on this event sets detailLoaded, which releases the timer
        // in createTimerObservable.
        LiveEventBus.get().with("hide_detail_progress", NewsArticleDetailsDTO::class.java).observe(fragment, Observer {
            if (it != null) {
                detailLoaded = true
            }
        })
    }

    /**
     * Starts at a random page from 1 to 10, so each detail view begins its related list at a
     * different point.
     */
    private var page = (10 * Math.random()).toInt() + 1

    private val viewModel: DetailViewModel by lazy {
        ViewModelProvider(fragment.fragmentActivity!!).get(DetailViewModel::class.java)
    }

    /**
     * Wraps the callback fetch in a SingleSubject, so each subscription emits one list or one
     * error.
     */
    private fun createPageObservable(type: NewsCategoryType, loadMore: Boolean): Observable<List<BaseItem>> =
        Observable.just(type).observeIO().flatMap {
            val subject: SingleSubject<List<BaseItem>> = SingleSubject.create()
            fetchArticles(fragment, type, fragment.createCallbackNullable {
                // A null response means no reply at all, so it is reported as the network error
                // text rather than a server message.
                if (it == null) {
                    subject.onError(Throwable(getString(R.string.no_newwork_tips)))
                } else if (it.isSuccess) {
                    // A successful reply with no rows yields an empty list, not an error.
                    if (it.busParam.isNullOrEmpty()) {
                        subject.onSuccess(arrayListOf())
                    } else {
                        publishArticles(subject, it, type, loadMore)
                    }

                } else {
                    subject.onError(Throwable(it.msg))
                }
            })
            subject.toObservable()
        }.subscribeIO().compose(lifecycle.bindUntilEvent(Lifecycle.Event.ON_DESTROY))

    @SuppressLint("CheckResult")
    override fun onRefresh() {
        // Guards against overlapping refreshes. The flag is cleared only in the subscribe
        // callbacks below.
        if (refreshing) {
            return
        }

        Observable.just(this).observeIO().doOnNext {
            refreshing = true
            fragment.setLoadMoreEnable(false)
            // Cleared before the ad lookup so a refresh without an ad leaves no header behind.
            headerItem = null
        }.flatMap {
            createDetailObservable()
        }.doOnNext {
            category = it.newsCategory
        }.zipWith(createHeaderAdObservable().doOnNext {
            if (it.isNotEmpty()) {
                headerItem = it[0]
            }
        }, BiFunction<NewsArticleDetailsDTO, List<BaseItem>, List<BaseItem>> { t1, t2 ->
            val result = ArrayList<BaseItem>()
            // Ads come first, then the detail item, so a banner sits above the article.
            result.addAll(t2)
            result.add(BaseItemWrapper.wrap(t1, helper))
            detailDto = t1
            result
        }).observeMain().doOnNext {
            // Removes the header kept from the previous refresh, then keeps the new one for
            // removal next time.
            loadingItem?.let {
                fragment.adapter.remove(it)
            }
            headerItem?.let {
                loadingItem = it
            }
            fragment.onRefreshSuccess(it)
            fragment.setRefreshEnable(false)
        }.observeIO().flatMap {
            // Without a category there is nothing to page, so an empty list is passed on instead.
            category?.let { category -> createPageObservable(category, false) } ?: arrayListOf<BaseItem>().toObservable()
        }.concatWith(Observable.just(arrayListOf<BaseItem>()))
            .zipWith(createTimerObservable(), BiFunction<List<BaseItem>, Long, List<BaseItem>> { t1, t2 ->
                ArrayList<BaseItem>(t1).apply {
                    detailDto?.let { dto ->
                        add(0, BaseItemWrapper.wrap(dto, itemFactory))
                    }
                }
            }).startWith(arrayListOf<BaseItem>())
            .timeout(30, TimeUnit.SECONDS, Observable.just(arrayListOf<BaseItem>()))
            .concatWith(arrayListOf<BaseItem>().toObservable())
            .bindUntilEvent(fragment, Lifecycle.Event.ON_DESTROY)
            .iOToMain()
            .subscribe({
                fragment.onLoadMoreSuccess(it, true)
                fragment.setLoadMoreEnable(true)
                refreshing = false
            }, {
                loge(it)
                fragment.onRefreshFailure(it.message)
                fragment.setLoadMoreEnable(true)
                refreshing = false
            })

    }

    @SuppressLint("CheckResult")
    override fun onLoadMore() {
        // Paging is possible only after a refresh has set the category.
        category?.let { category ->
            Observable.just(category).filter {
                // Drops the request while another page is still loading, so pages are not fetched
                // twice.
                loadingMore.not()
            }.observeIO().doOnNext {
                loadingMore = true
                // Moves the page on before the fetch. fetchArticles moves it again when the fetch
                // returns rows.
                page += 1
            }.flatMap { action ->
                createPageObservable(action, true)
            }.bindUntilEvent(fragment, Lifecycle.Event.ON_DESTROY).iOToMain().subscribeIO().startWith(arrayListOf<BaseItem>())
                .timeout(30, TimeUnit.SECONDS, Observable.just(arrayListOf<BaseItem>())).subscribe({
                    fragment.onLoadMoreSuccess(it, true)
                    loadingMore = false
                }, {
                    it.printStackTrace()
                    fragment.onLoadMoreFailure(it.message)
                    loadingMore = false
                })
        }
    }

    /**
     * Always completes with a list: one ad item when the reply has a payload, otherwise an empty
     * list. The refresh zip therefore never fails because of the ad.
     */
    private fun createHeaderAdObservable(): Observable<List<BaseItem>> {
        val subject: SingleSubject<List<BaseItem>> = SingleSubject.create()
        GlobalScope.launch(Dispatchers.IO) {
            // Runs on the IO dispatcher in GlobalScope. Only the returned observable is tied to
            // the fragment lifecycle.
            UserManager.instance.fetchH5Ad(GetH5AdReq(AdveringSpaceName.ArticleDetailBanner)) {
                if (it != null) {
                    val dto = it.busParam
                    if (dto != null) {
                        subject.onSuccess(listOf(BaseItemWrapper.wrap(dto, AdItem())))
                        return@fetchH5Ad
                    }
                }
                Math.random()
                subject.onSuccess(listOf())
            }
        }
        return subject.toObservable().bindToLifecycle(fragment)
    }

    // Emits once the detail has been shown, or after about five seconds at the latest
    private fun createTimerObservable() = Observable.interval(0L, 100L, TimeUnit.MILLISECONDS)
        .filter { detailLoaded || it > 50 }
        .take(1)
        .bindUntilEvent(fragment, Lifecycle.Event.ON_DESTROY)

    /**
     * Empty when the view model holds no id, so the refresh in onRefresh emits no detail.
     */
    private fun createDetailObservable(): Observable<NewsArticleDetailsDTO> =
        viewModel.longLiveData.value?.let { id ->
            Observable.just(id).observeIO().flatMap {
                val subject: SingleSubject<NewsArticleDetailsDTO> = SingleSubject.create()
                NewsPageCache.instance.loadArticleDetails(id, fragment.createCallbackNullable {
                    if (it != null) {
                        subject.onSuccess(it)
                    } else {
                        // A null detail becomes an error, which reaches onRefreshFailure.
                        subject.onError(Throwable("未获取到有效的详情"))
                    }
                })
                subject.toObservable()
            }.compose(lifecycle.bindUntilEvent(Lifecycle.Event.ON_DESTROY)).subscribeIO()
        } ?: Observable.empty()

    private fun fetchArticles(
        fragment: IListFragment,
        type: NewsCategoryType,
        callback: (BaseRsp<List<NewsArticleRowDTO>>?) -> Unit,
    ) = NewsPageCache.instance.loadCategory(page, type, fragment.createCallbackNullable {
        // The caller sees the response before the page counter changes.
        callback(it)
        it?.let { rsp ->
            val busParam = rsp.busParam
            // Advances only on a successful, non-empty page, so an empty or failed page is asked
            // for again.
            if (busParam != null && rsp.isSuccess && busParam.isNotEmpty()) {
                page += 1
            }
        }
    })

    fun buildArticleItems(list: List<Any>, loadMore: Boolean): Observable<List<BaseItem>> {
        val dtos = BaseItemWrapper.wrap(list, wrapperFactory)
        // The inserter used for a load-more differs from the one used for a refresh.
        return (if (loadMore) NewsDetailExpressLoadInserter.convert(dtos) else NewsDetailExpressRefreshInserter.convert(dtos)).toObservable()
    }

    private object ArrayListSupplier : Callable<ArrayList<NewsArticleRowDTO>> {
        fun createList() = ArrayList<NewsArticleRowDTO>()
        override fun call() = createList()
    }

    /**
     * Keeps only articles whose id is not yet rewarded in RewardRepository.
     */
    private object UnreadArticleFilter : Predicate<NewsArticleRowDTO> {
        fun isUnread(it: NewsArticleRowDTO) =
            !RewardRepository.isRewarded(it.id)

        override fun test(it: NewsArticleRowDTO) = isUnread(it)
    }

    private object ArticleCollector : BiConsumer<ArrayList<NewsArticleRowDTO>, NewsArticleRowDTO> {
        override fun accept(list: ArrayList<NewsArticleRowDTO>, dto: NewsArticleRowDTO) {
            list.add(dto)
        }
    }

    private class CategoryTagger(type: NewsCategoryType) : Consumer<NewsArticleRowDTO> {
        private val type: NewsCategoryType = type
        override fun accept(it: NewsArticleRowDTO) {
            // Stamps each row with the requested category, overwriting any type the server sent.
            it.type = type
        }
    }

    @SuppressLint("CheckResult")
    private fun publishArticles(
        subject: SingleSubject<List<BaseItem>>,
        it: BaseRsp<List<NewsArticleRowDTO>>,
        type: NewsCategoryType,
        loadMore: Boolean,
    ) {
        // An empty result after filtering still succeeds, with whatever buildArticleItems makes
        // from an empty list.
        Observable.fromIterable(it.busParam).observeIO().filter(UnreadArticleFilter)
            .doOnNext(CategoryTagger(type))
            .collect(ArrayListSupplier, ArticleCollector).toObservable().flatMap { list ->
                buildArticleItems(list, loadMore)
            }.bindUntilEvent(fragment, Lifecycle.Event.ON_DESTROY).subscribeIO().subscribe({
                subject.onSuccess(it)
            }, {
                // Failures reach the subject so that createPageObservable emits the error.
                subject.onError(it)
                mock(it)
                loge(it)
            })
    }
}
