/*
 * Drives one news category's list for an IListFragment. A refresh fetches page 1 and merges it
 * with an optional mini-game entry, a load-more fetches the next page, and both hand their results
 * to the fragment's onRefreshSuccess calls. Both paths go through loadNewsList, which turns the
 * callback-based loadNewsPage into an Observable, turns failures into an empty list, and stores
 * the latest non-empty page as JSON in cache. While the shared firstLoadStates entry for a
 * category is unset, a refresh shows that cached JSON at once and replaces it when network items
 * arrive. loadNewsPage advances nextPage and pageNum after successful non-empty responses, and the
 * ListControl overrides expose both so they can be saved and restored.
 */
package com.melnerex.desktop.module.channel.news.list

import android.annotation.SuppressLint
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.trello.rxlifecycle2.android.lifecycle.kotlin.bindToLifecycle
import com.trello.rxlifecycle2.android.lifecycle.kotlin.bindUntilEvent
import com.melnerex.apiclient.apis.news.enums.NewsCategoryType
import com.melnerex.apiclient.apis.news.models.BasePageRsp
import com.melnerex.apiclient.apis.news.models.NewsArticleDetailsDTO
import com.melnerex.apiclient.apis.news.models.NewsArticleRowDTO
import com.melnerex.desktop.R
import com.melnerex.desktop.data.NewsPageCache
import com.melnerex.desktop.data.UserManager
import com.melnerex.desktop.module.channel.common.list.IListFragment
import com.melnerex.desktop.module.channel.common.list.ListControl
import com.melnerex.desktop.module.item.GameItem
import com.melnerex.desktop.module.item.NewsItem
import com.melnerex.desktop.module.utils.ActivityFloatLinker
import com.melnerex.desktop.module.utils.TaskFloatLinker
import com.melnerex.universal.bus.LiveEventBus
import com.melnerex.universal.business.ad.module.channel.news.list.inserter.HomeNewsExpressLoadInserter
import com.melnerex.universal.business.ad.module.channel.news.list.inserter.HomeNewsExpressRefreshInserter
import com.melnerex.universal.extentions.NoNullSp
import com.melnerex.universal.extentions.arrayMapOf
import com.melnerex.universal.extentions.createCallbackNullable
import com.melnerex.universal.extentions.getString
import com.melnerex.universal.extentions.iOToMain
import com.melnerex.universal.extentions.observeIO
import com.melnerex.universal.extentions.postDelayed
import com.melnerex.universal.extentions.subscribeIO
import com.melnerex.universal.extentions.toObservable
import com.melnerex.universal.recyclerview.item.base.BaseItem
import com.melnerex.universal.recyclerview.item.base.BaseItemWrapper
import io.reactivex.Observable
import io.reactivex.subjects.SingleSubject
import io.reactivex.ObservableSource
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import java.util.Date
import java.util.concurrent.TimeUnit

class NewsListPresenter(
    private val type: NewsCategoryType,
    private val fragment: IListFragment,
) : ListControl {

    /**
     * Includes the category, so each category keeps its own cached JSON.
     */
    private val cacheKey = "cache_news$type"

    /**
     * Holds the last non-empty page from loadNewsList, read through the NoNullSp delegate with an
     * empty-string default. onRefresh parses it only while the category is still on its first
     * load.
     */
    private var cache by NoNullSp({ cacheKey }, String::class.java, "")

    /**
     * Offset passed to NewsPageCache.loadPage, starting at a random value from 0 to 100 inclusive.
     * Each successful non-empty page-1 response adds one, so 37 becomes 38 and the next refresh
     * asks with 38.
     */
    private var pageNum = (0..100).random()
    /**
     * Applies to both the refresh zip and load-more. When it expires, each switches to an empty
     * list instead of failing.
     */
    private val timeoutSeconds = 10L
    /**
     * Page 1 is always fetched by the first load, so paging continues from 2.
     * onPageChanged(false) resets it to the same value.
     */
    private var nextPage = 2
    /**
     * Stays false until the first refresh result is shown, so the appended header hint is skipped
     * on the first refresh and plays only on later ones.
     */
    private var headerShown = false

    /**
     * Captured once at construction and passed as uploadTime on every page request. Nothing here
     * updates it.
     */
    private val lastRefreshTime = Date()
    /**
     * First mini-game item of the current refresh. It is cleared before each refresh and set by
     * the zip's game stream.
     */
    private var nextItem: BaseItem? = null
    /**
     * Game item inserted by an earlier refresh. It is removed from the adapter before the next
     * result is shown, so the list never keeps two game items.
     */
    private var stickyItem: BaseItem? = null

    /**
     * Both values are read only by onRefresh's guide check, and this class never writes them.
     */
    private val newsGuideShow by NoNullSp({ "NEWS_GUIDE_SHOW" }, Long::class.javaObjectType, 0L)
    private val timeRewardGuide by NoNullSp({ "TIME_REWARD_GUIDE_SHOW" }, Long::class.javaObjectType, 0L)

    /**
     * The cast requires the IListFragment to also be a LifecycleOwner, and the bus observer is
     * tied to that lifecycle.
     */
    init {
        val owner = fragment as LifecycleOwner
        // The detail screen posts the article it closes; the row with that id is rebound.
        val callback = owner.createCallbackNullable { dto: NewsArticleDetailsDTO? ->
            if (dto != null) {
                // Every row with a matching id is rebound, duplicates included. Rows whose data is
                // not a NewsArticleRowDTO are skipped.
                fragment.adapter.getData().forEachIndexed { index, item ->
                    if ((item.data as? NewsArticleRowDTO)?.id == dto.id) fragment.adapter.notifyItemChanged(index)
                }
            }
        }
        LiveEventBus.get().with("fresh_news_item$type", NewsArticleDetailsDTO::class.java)
            .observe(owner, Observer(callback))
    }

    /**
     * State here is shared by all presenter instances, so a category marked loaded stays loaded
     * for any new presenter of that category.
     */
    companion object NewsCategoryGuard {
        // 记录各分类是否仍为首次加载
        private val firstLoadStates = arrayMapOf<NewsCategoryType, Boolean>()

        private fun checkFirstLoad(type: NewsCategoryType): Boolean {
            // A category with no entry counts as a first load.
            val status = firstLoadStates[type] ?: true
            return status
        }

        private fun markCategoryLoaded(type: NewsCategoryType) {
            // Called by onRefresh after the first non-empty network result. Nothing sets the entry
            // back to true.
            firstLoadStates[type] = false
        }
    }

    override fun getFragment(): IListFragment = fragment

    /**
     * This is the page the next load-more will request.
     */
    override fun getCurrentPage(): Int = nextPage

    override fun restorePage(page: Int) {
        nextPage = page
    }

    /**
     * The offset reported here is pageNum. Together with restoreOffset, it lets the host restore
     * both counters.
     */
    override fun getCurrentOffset(): Int = pageNum

    override fun restoreOffset(offset: Int) {
        pageNum = offset
    }

    override fun onPageChanged(increase: Boolean) {
        if (increase) {
            nextPage++
        } else {
            nextPage = 2
        }
    }

    override fun getHeaderLayoutId(): Int = R.layout.item_content_refrehed

    override fun bindHeader(header: ClassicsHeader) {
    }

    fun toItemObservable(
        list: List<Any>,
        isFirst: Boolean,
    ): Observable<List<BaseItem>> {
        val newsItems = BaseItemWrapper.wrap(list, NewsItem())
        // Refresh passes false and gets the refresh inserter, while load-more passes true and gets
        // the load inserter. Both start from rows wrapped as NewsItem.
        val result = if (isFirst) {
            HomeNewsExpressLoadInserter.convert(newsItems)
        } else {
            HomeNewsExpressRefreshInserter.convert(newsItems)
        }
        return result.toObservable()
    }

    override fun getExtra(): Any? {
        return type
    }

    /**
     * Emits one list. It requests page 1 when isFirst is true, otherwise nextPage as read when the
     * flatMap runs on the IO scheduler.
     */
    private fun loadNewsList(isFirst: Boolean): Observable<List<NewsArticleRowDTO>> {
        return Observable.just(isFirst)
            .observeIO()
            .flatMap(Function<Boolean, ObservableSource<List<NewsArticleRowDTO>>> {
                // Bridges the single callback into the stream. The subject finishes once, with
                // either rows or an error.
                val sub = SingleSubject.create<List<NewsArticleRowDTO>>()
                val page = if (isFirst) 1 else nextPage
                loadNewsPage(
                    page,
                    lastRefreshTime,
                    fragment,
                    (fragment as LifecycleOwner).createCallbackNullable { data: BasePageRsp<NewsArticleRowDTO>? ->
                        if (data != null) {
                            val newsItemsDto = data.rows
                            // Each row is tagged with this presenter's category before it is
                            // emitted or cached.
                            newsItemsDto?.forEach { dto ->
                                dto.type = type
                            }
                            if (newsItemsDto != null) {
                                // The rows are converted with asList. A response with null rows
                                // yields an empty list, which downstream treats as no data.
                                sub.onSuccess(newsItemsDto.asList())
                            } else {
                                sub.onSuccess(arrayListOf())
                            }
                        } else {
                            // A null response becomes an error with the no-network message.
                            // onErrorResumeNext below then turns it into an empty list, so callers
                            // never receive the error.
                            sub.onError(Throwable(getString(R.string.no_newwork_tips)))
                        }
                    }
                )
                sub.toObservable()
            })
            .doOnError(Consumer<Throwable> { it.printStackTrace() })
            .onErrorResumeNext(arrayListOf<NewsArticleRowDTO>().toObservable())
            .doOnNext(Consumer<List<NewsArticleRowDTO>> {
                // An empty list leaves the previous cache untouched. Refresh and load-more pages
                // both overwrite it, so it holds the most recent non-empty page.
                if (it.isNotEmpty()) {
                    cache = Gson().toJson(it)
                }
            })
            .bindToLifecycle(fragment as LifecycleOwner)
            .subscribeIO()
    }

    // ------------ header提示小游戏 ---------------
    private fun getMiniGameItems(): Observable<List<BaseItem>> {
        // The game entry appears only in the Youlike category, with the mini-game switch on and a
        // non-empty newsHomeListCmGames URL. That URL is wrapped as a single GameItem.
        if (type == NewsCategoryType.Youlike) {
            val isEnableMimiGame =
                UserManager.appGlobalSetting!!.entryControlItemSetting.miniGameEnable
            if (isEnableMimiGame) {
                val url = UserManager.appGlobalSetting!!.newsHomeListCmGames
                return if (url.isNullOrEmpty()) {
                    emptyList<BaseItem>().toObservable()
                } else {
                    BaseItemWrapper.wrap(listOf(url), GameItem()).toObservable()
                }
            }
        }
        return emptyList<BaseItem>().toObservable()
    }

    @SuppressLint("CheckResult")
    override fun onRefresh() {
        // runCatching also swallows exceptions from this block, such as cache JSON that Gson
        // cannot parse. In that case the network refresh below still runs.
        runCatching { // 读缓存
            // Cached rows are shown instantly only on a category's first load, and the network
            // result later clears them.
            if (NewsCategoryGuard.checkFirstLoad(type) && cache.isNotEmpty()) {
                val listType = object : TypeToken<List<NewsArticleRowDTO>>() {}.type
                val articles = Gson().fromJson<List<NewsArticleRowDTO>>(cache, listType)

                val wrapped = BaseItemWrapper.wrap(articles, NewsItem())
                fragment.onRefreshSuccess(wrapped)
                // The guide is posted only when newsGuideShow is still 0 and timeRewardGuide is
                // not 0.
                if (newsGuideShow == 0L && timeRewardGuide != 0L) {
                    postDelayed(500L) {
                        LiveEventBus.get().with("news_guide", Boolean::class.javaObjectType).post(true)
                    }
                    // runCatching is inline, so this return leaves onRefresh itself. When the news
                    // guide is posted, the network refresh below never runs and the cached list
                    // stays on screen.
                    return
                }
            } else {
                // Reached on later refreshes, or on a first load with an empty cache. Both linkers
                // get a filter that returns false for every call.
                TaskFloatLinker.obtain(fragment.fragmentActivity!!).setFilter { _, _ -> false }
                ActivityFloatLinker.obtain(fragment.fragmentActivity!!)
                    .setFilter { _, _ -> false }

                // clearPendingState runs only when UserManager reports a non-zero user id.
                if (UserManager.getUserId() != 0L) {
                    clearPendingState()
                }
            }
        }

        // 刷新新闻文章
        nextItem = null

        // Resetting nextItem above stops a game item from an earlier refresh from becoming sticky
        // again. zip waits until both the news request and the game lookup have emitted before
        // anything is shown.
        val zipObservable: Observable<List<BaseItem>> = Observable.zip(
            loadNewsList(true)
                .flatMap(Function<List<NewsArticleRowDTO>, ObservableSource<List<BaseItem>>> { list ->
                    toItemObservable(list, false)
                }),
            getMiniGameItems().doOnNext(Consumer<List<BaseItem>> { if (it.isNotEmpty()) nextItem = it[0] }),
            BiFunction<List<BaseItem>, List<BaseItem>, List<BaseItem>> { t1, t2 ->
                val result = arrayListOf<BaseItem>()
                // Game entries come before the news, so a game item heads the refreshed list.
                result.addAll(t2) // 游戏
                result.addAll(t1) // 新闻流
                result
            }
        )
            .timeout(timeoutSeconds, TimeUnit.SECONDS, arrayListOf<BaseItem>().toObservable())


        zipObservable
            .iOToMain()
            .bindUntilEvent(fragment as LifecycleOwner, Lifecycle.Event.ON_DESTROY)
            .subscribe(Consumer<List<BaseItem>> { items ->
                if (items.isEmpty()) {
                    // An empty result (failure, timeout or no rows) only ends the refresh. The
                    // category stays on first load, so cached rows already on screen remain.
                    fragment.onRefreshSuccess()
                    return@Consumer
                }
                if (NewsCategoryGuard.checkFirstLoad(type)) {
                    if (items.isNotEmpty()) {
                        // Clears the cached rows shown earlier so the network items replace them
                        // rather than follow them.
                        fragment.adapter.clear()
                        fragment.adapter.notifyDataSetChanged()
                    }
                }
                NewsCategoryGuard.markCategoryLoaded(type)

                // 删除原新闻流的游戏条目
                stickyItem?.let { sticky ->
                    val index = fragment.adapter.indexOf(sticky)
                    // indexOf gives -1 when the old game item is already gone, for example after
                    // the clear above, and then the removal is skipped.
                    if (index >= 0) {
                        fragment.adapter.remove(index)
                        fragment.adapter.notifyItemRemoved(index)
                    }
                }

                // If this refresh found no game, stickyItem keeps its earlier value.
                nextItem?.let { next ->
                    stickyItem = next
                }

                fragment.onRefreshSuccess(items)
                val newsStream = fragment

                // 根据headerShown和当前可见状态，决定是否显示追加的头部提示
                if (items.isNotEmpty() && headerShown && newsStream.isSupportVisible) {
                    (newsStream as LifecycleOwner).postDelayed(700L) {
                        // The hint appears 700 ms after the list updates and hides 1200 ms later,
                        // 1.9 s in total. It plays only when the fragment is visible and not on
                        // the first refresh.
                        newsStream.appendingHeaderView?.visibility = View.VISIBLE // 显示头部提示
                        (newsStream as LifecycleOwner).postDelayed(1200L) {
                            newsStream.appendingHeaderView?.visibility = View.GONE // 隐藏头部提示
                        }
                    }
                }
                headerShown = true
            }, Consumer<Throwable> { throwable ->
                fragment.onRefreshSuccess()
                // On an error the refresh still ends with no items, so the fragment leaves its
                // loading state.
                throwable.printStackTrace()
            })
    }

    private fun clearPendingState() {

    }

    @SuppressLint("CheckResult")
    override fun onLoadMore() {
        // Loading more requests the next page (nextPage, not page 1). The result goes through the load
        // inserter and is passed to onRefreshSuccess with the true flag.
        loadNewsList(false)
            .flatMap(Function<List<NewsArticleRowDTO>, ObservableSource<List<BaseItem>>> {
                toItemObservable(it, true)
            })
            .timeout(timeoutSeconds, TimeUnit.SECONDS, arrayListOf<BaseItem>().toObservable())
            .iOToMain()
            .bindUntilEvent(fragment as LifecycleOwner, Lifecycle.Event.ON_DESTROY)
            .subscribe(Consumer<List<BaseItem>> {
                fragment.onRefreshSuccess(it, true)
            }, Consumer<Throwable> { throwable ->
                fragment.onRefreshSuccess()
                // As in onRefresh, an error ends the load with no items so the fragment leaves its
                // loading state.
                throwable.printStackTrace()
            })
    }

    // 获取资讯内容流
    private fun loadNewsPage(
        page: Int,
        uploadTime: Date,
        fragment: IListFragment,
        callback: (BasePageRsp<NewsArticleRowDTO>?) -> Unit,
    ) {
        // Passes pageNum as the offset and lastRefreshTime as uploadTime. The callback runs first,
        // and the counters move only on a successful response that has rows.
        NewsPageCache.loadPage(page, type, uploadTime, pageNum, { data ->
            callback(data)
            if (data != null && data.isSuccess) {
                if (!data.rows.isNullOrEmpty()) {
                    // Page 1 advances pageNum and other pages advance nextPage. For example, a
                    // refresh followed by a load-more of page 2 leaves pageNum one higher and
                    // nextPage at 3.
                    if (page == 1) pageNum++ else nextPage++
                }
            }
        })
    }
}
