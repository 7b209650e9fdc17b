/*
 * Shows a paged list in a fragment and hands all loading to a ListControl returned by
 * createControl(), which calls back into onRefreshSuccess, onLoadMoreSuccess and the failure
 * methods. The usual order is: onAttach passes the context to the control, onViewCreated inflates
 * the stubs and binds the views, and onViewStateRestored either restores a saved snapshot or
 * starts a refresh. onSaveInstanceState keeps a copy of the rows in a companion map keyed by the
 * control's extra, so a later instance with the same extra can restore it. The factories pass
 * either a type or a registry index through the arguments, and CommonListFragment resolves that
 * index back to its control.
 */
package com.melnerex.desktop.module.channel.common.list

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.melnerex.apiclient.apis.collies.models.enums.GameListType
import com.melnerex.apiclient.apis.news.enums.NewsCategoryType
import com.melnerex.desktop.R
import com.melnerex.desktop.module.channel.news.list.NewsListFragment
import com.melnerex.desktop.module.item.NewsNotifyItem
import com.melnerex.desktop.module.utils.RecyclerButtonLinker
import com.melnerex.desktop.mvp.view.fragment.GameListFragment
import com.melnerex.universal.base.BaseFragment
import com.melnerex.universal.bus.LiveEventBus
import com.melnerex.universal.extentions.createCallback
import com.melnerex.universal.extentions.toast
import com.melnerex.universal.recyclerview.adapter.CommonAdapter
import com.melnerex.universal.recyclerview.item.base.BaseItem
import com.melnerex.universal.utils.GlideRecyclerInterceptor
import java.io.Serializable
import java.util.Collections

/**
 * Description: 列表基类
 *
 */
abstract class ListFragment() : BaseFragment(), IListFragment, Serializable {

    companion object {
        const val KEY_TYPE = "KEY_TYPE"

        /**
         * Last registry index used by a CommonListFragment. All instances share it, and it is read
         * when a fragment's arguments carry no index.
         */
        private var index: Int = 0

        /**
         * Replaces any arguments the fragment already had with a new bundle that holds only
         * KEY_TYPE.
         */
        private fun putTypeArgument(targetFragment: Fragment, type: Serializable) {
            val arguments = Bundle()
            arguments.putSerializable(KEY_TYPE, type)
            targetFragment.arguments = arguments
        }

        // Saved list state, keyed by the control's extra
        private val map: MutableMap<Any, ListFragmentInstance> by lazy {
            // Lives in the companion, so snapshots outlive the fragment instances that saved them.
            // Access is synchronized, but nothing ever removes an entry.
            Collections.synchronizedMap(mutableMapOf<Any, ListFragmentInstance>())
        }

        fun createNewsList(type: NewsCategoryType): ListFragment {
            return NewsListFragment().also {
                putTypeArgument(it, type)
            }
        }

        fun createGameList(type: GameListType): ListFragment {
            return GameListFragment().also {
                putTypeArgument(it, type)
            }
        }

        /**
         * The lambda gets the fragment before its arguments are set, so a control built from it
         * must not read them during construction.
         */
        fun createCommonList(control: (ListFragment) -> ListControl): ListFragment {
            return CommonListFragment().also {
                val arguments = Bundle()
                // The registry hands out 1, 2, 3 and so on, so the -1 fallback in createControl
                // never clashes with a real entry.
                val index = CommonListFragment.registerControl(control(it))
                arguments.putInt(CommonListFragment.KEY_INDEX, index)
                it.arguments = arguments
            }
        }
    }

    override val adapter: CommonAdapter by lazy { CommonAdapter() }
    /**
     * Lazy, so createControl() runs on first access, normally in onAttach. By then the factory has
     * set the arguments, which CommonListFragment needs.
     */
    protected val dataControl: ListControl? by lazy { createControl() }
    /**
     * Set once rows have been shown. Until then, completing a refresh does not post the
     * "refresh_current" reset.
     */
    private var hasInitData: Boolean = false
    /**
     * Divider row, created on the first refresh that does not replace rows and reused afterwards.
     */
    private var item: NewsNotifyItem? = null
    /**
     * Last index at which the divider was found. It stays -1 until the divider has actually been
     * placed in the adapter.
     */
    private var itemPosition: Int = -1
    private var isButtonLinkerEnable = true

    private fun createDividerItem(): NewsNotifyItem {
        return NewsNotifyItem()
    }

    /**
     * Returns true only when a snapshot exists for the control's extra and was loaded into the
     * adapter. Without an extra it returns false with no side effect. Without a snapshot it calls
     * onPageChanged(false) first.
     */
    private fun hasInstanceState(): Boolean {
        val key = dataControl?.getExtra() ?: return false
        return (map[key] ?: run {
            dataControl?.onPageChanged(false)
            return false
        }).let {
            // Page and offset are restored before the rows are shown, so the next load-more
            // continues from where the snapshot left off.
            dataControl!!.restorePage(it.indexPage)
            dataControl!!.restoreOffset(it.refreshCount)
            this.item = it.item as NewsNotifyItem?
            this.itemPosition = it.itemPosition
            adapter.replace(it.data)
            adapter.notifyDataSetChanged()
            // Toggles the no-data or list views for the restored rows. With a non-empty snapshot
            // this always shows the list.
            setNoData()
            dataControl?.updateRefreshEnable(true)
            dataControl?.updateLoadMoreEnable(true)
            hasInitData = true
            return true
        }
    }

    override val fragmentActivity: FragmentActivity?
        get() = activity

    /**
     * Looks the view up on every access and throws if the view has not been created yet or was
     * already destroyed.
     */
    override val recycler: RecyclerView
        get() = view!!.findViewById(R.id.recycler)

    override fun setRefreshEnable(enable: Boolean) {
        view!!.findViewById<SmartRefreshLayout>(R.id.refresh)
            ?.setEnableRefresh(enable)
    }

    override fun setLoadMoreEnable(enable: Boolean) {
        view!!.findViewById<SmartRefreshLayout>(R.id.refresh)
            ?.setEnableLoadMore(enable)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        dataControl?.attachContext(context)
    }

    /**
     * Attaches again each time the fragment becomes visible, unless
     * setRecyclerButtonLinkerEnable(false) was called.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        if (isButtonLinkerEnable) {
            activity?.let {
                RecyclerButtonLinker.getInstance(it).attach(this)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_abstract_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (dataControl?.getLoadingLayoutId() ?: 0).takeIf { it != 0 }?.also {
            view.findViewById<ViewStub>(R.id.loading).setLayoutResource(it)
        }
        // The stub must be inflated before the image lookup below, because loadingImageView exists
        // only after inflation.
        view.findViewById<ViewStub>(R.id.loading).inflate()
        Glide.with(view).load(R.drawable.staticloading).into(view.findViewById<ImageView>(R.id.loadingImageView))
        (dataControl?.getHeaderLayoutId() ?: 0).takeIf { it != 0 }?.also {
            view.findViewById<ViewStub>(R.id.headerAppendingView).setLayoutResource(it)
            view.findViewById<ViewStub>(R.id.headerAppendingView).inflate()
        }
        (dataControl?.getFooterLayoutId() ?: 0).takeIf { it != 0 }?.also {
            view.findViewById<ViewStub>(R.id.footerAppendingView).setLayoutResource(it)
            view.findViewById<ViewStub>(R.id.footerAppendingView).inflate()
        }
        dataControl?.onViewCreated()
        // These are static fields, so the texts apply to every ClassicsHeader and ClassicsFooter,
        // not only this fragment.
        ClassicsHeader.REFRESH_HEADER_FINISH = getString(R.string.srl_header_refreshing)
        ClassicsFooter.REFRESH_FOOTER_FINISH = getString(R.string.srl_footer_loading)
        view.findViewById<RecyclerView>(R.id.recycler).adapter = adapter
        view.findViewById<RecyclerView>(R.id.recycler).itemAnimator = DefaultItemAnimator()
        view.findViewById<RecyclerView>(R.id.recycler).layoutManager = LinearLayoutManager(context)
        // Runs after the adapter is set and before the control binds its views, so listeners are
        // in place before the control works with the refresh layout.
        registerListener()

        dataControl?.also {
            it.bindRecycler(view.findViewById(R.id.recycler))
            it.bindRefreshLayout(view.findViewById(R.id.refresh))
            it.bindHeader(view.findViewById(R.id.header))
            it.bindFooter(view.findViewById(R.id.footer))
        }
    }

    /**
     * Looks up the footer stub id whenever the control's footer id differs from 0.
     */
    open fun getAppendingFooterView(): View? {
        val layoutId = dataControl?.getFooterLayoutId()
        if (layoutId != 0) {
            return view?.findViewById<View>(R.id.footerAppendingView)
        } else {
            return null
        }
    }

    override val appendingHeaderView: View?
        get() {
            val layoutId = dataControl?.getHeaderLayoutId()
            if (layoutId != 0) {
                return view?.findViewById<View>(R.id.headerAppendingView)
            } else {
                return null
            }
        }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Nothing is saved without an extra or with an empty adapter, so such lists refresh again
        // when restored.
        val key = dataControl?.getExtra() ?: return
        if (adapter.isEmpty()) {
            return
        }
        // The rows are copied into a new ArrayList, so later adapter changes do not alter the
        // snapshot.
        map.set(
            key,
            ListFragmentInstance(
                itemPosition = this.itemPosition,
                item = this.item,
                data = ArrayList(adapter.getData()),
                refreshCount = dataControl!!.getCurrentOffset(),
                indexPage = dataControl!!.getCurrentPage()
            )
        )
    }

    private fun refreshData() {
        dataControl?.onRefresh()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Skips the refresh only for a remote control when automatic refresh is off or a snapshot
        // was restored. hasInstanceState() is evaluated only when refreshInViewCreate() is true,
        // so returning false also skips the restore. Local sources and a missing control always
        // refresh.
        if (dataControl != null && !dataControl!!.isLocalSource() && (!refreshInViewCreate() || hasInstanceState())) {
            return
        }
        refreshData()
    }

    /**
     * Subclasses return false to stop both the automatic refresh and the snapshot restore in
     * onViewStateRestored.
     */
    open fun refreshInViewCreate(): Boolean {
        return true
    }

    private fun registerListener() {
        val layout = view!!.findViewById<View>(R.id.ll_no_data)

        // A "nonetwork" event ends any pending refresh as failed without a toast.
        LiveEventBus.get().with("nonetwork", String::class.java)
            .observe(this, Observer<String>(createCallback { _: String? ->
                onRefreshCompleted(null, false)
            }))

        view!!.findViewById<SmartRefreshLayout>(R.id.refresh)?.also {
            it.setOnRefreshListener(createCallback { _: RefreshLayout ->
                refreshData()
                // The header closes 2000 ms later unless a completion callback finishes it sooner
                // with a delay of 0.
                view!!.findViewById<SmartRefreshLayout>(R.id.refresh)?.finishRefresh(2000)
            })
        }

        view!!.findViewById<SmartRefreshLayout>(R.id.refresh)?.also {
            it.setOnLoadMoreListener(createCallback { _: RefreshLayout ->
                dataControl?.onLoadMore()
                view!!.findViewById<SmartRefreshLayout>(R.id.refresh)?.finishLoadMore(2000)
            })
        }

        // Tapping the no-data area starts a refresh and swaps that area for the loading view until
        // setNoData runs again.
        layout.setOnClickListener(createCallback { _: View? ->
            refreshData()
            view!!.findViewById<LinearLayout>(R.id.ll_no_data).visibility = View.GONE
            view?.findViewById<View>(R.id.loading)?.visibility = View.VISIBLE
        })

        // Only the visible list reacts. A false value, which onRefreshCompleted posts, is ignored
        // here.
        LiveEventBus.get().with("refresh_current", Boolean::class.javaObjectType)
            .observe(this, Observer<Boolean> { t: Boolean? ->
                t?.let { refresh ->
                    if (refresh && isSupportVisible) {
                        view!!.findViewById<SmartRefreshLayout>(R.id.refresh)?.also {
                            it.autoRefresh()
                        }
                    }
                }
            })

        LiveEventBus.get().with("clear_current", Boolean::class.javaObjectType)
            .observe(this, Observer<Boolean> { t: Boolean? ->
                t?.let { clear ->
                    if (clear && isSupportVisible) {
                        adapter.clear()
                    }
                }
            })
        // The interceptor is attached only below API level M (23).
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            GlideRecyclerInterceptor.attach(view!!.findViewById(R.id.recycler))
        }
    }

    /**
     * With loadMore set, the data is treated as a load-more page with the next load enabled.
     */
    override fun onRefreshSuccess(data: List<BaseItem>, loadMore: Boolean) {
        if (loadMore) return onLoadMoreSuccess(data, true)
        // Replacing controls discard old rows. Other controls keep them and add the new data
        // through the divider path below.
        if (dataControl?.replacesOnRefresh() == true) {
            adapter.replace(data)
            adapter.notifyDataSetChanged()
            view!!.findViewById<RecyclerView>(R.id.recycler).scrollToPosition(0)
            onRefreshCompleted()
            hasInitData = true
            return
        }
        if (item == null)
            item = createDividerItem()
        // Records where the divider sits before any move. indexOf returns a negative value when it
        // is absent, which leaves itemPosition unchanged.
        adapter.indexOf(item!!).let {
            if (it >= 0) this.itemPosition = it
        }
        // The divider goes to index 0 only when rows already exist and the subclass asks for it. A
        // first refresh into an empty list never gets one.
        if (!adapter.isEmpty() && shouldAddFlag()) {
            adapter.moveOrAdd(item!!, 0)
        }
        adapter.insert(data)
        adapter.notifyDataSetChanged()
        view!!.findViewById<RecyclerView>(R.id.recycler).scrollToPosition(0)
        onRefreshCompleted()
        hasInitData = true
    }

    abstract fun createControl(): ListControl?

    abstract fun shouldAddFlag(): Boolean

    override fun onRefreshFailure(msg: CharSequence?) {
        onRefreshCompleted(msg)
    }

    /**
     * The unique path relies on addUnique and then redraws every row. The other path appends and
     * notifies only a range.
     */
    override fun onLoadMoreSuccess(data: List<BaseItem>, enableNextLoad: Boolean, unique: Boolean) {
        if (unique) {
            adapter.addUnique(data)
            adapter.notifyDataSetChanged()
        } else {
            adapter.add(data)
            adapter.notifyItemRangeChanged(adapter.itemCount, data.size)
        }
        onLoadMoreCompleted(success = true, enable = enableNextLoad)
    }

    override fun onLoadMoreFailure(msg: CharSequence?, enableNextLoad: Boolean) {
        // The third argument of finishLoadMore marks "no more data" when enableNextLoad is false.
        onLoadMoreCompleted(msg, false, enable = enableNextLoad)
    }

    /**
     * Routed through the refresh failure path with no message, so no toast appears and setNoData
     * decides what is shown.
     */
    override fun showEmptyView() = onRefreshFailure()

    override fun onDestroyView() {
        super.onDestroyView()
        dataControl?.apply {
            onViewDestroyed()
        }
    }

    /**
     * Returns without doing anything when the refresh layout is not found. It still throws if the
     * view is already gone.
     */
    private fun onRefreshCompleted(msg: CharSequence? = null, success: Boolean = true) {
        view!!.findViewById<SmartRefreshLayout>(R.id.refresh) ?: return
        msg?.toast()
        // No delay. A failed refresh also passes true as the third argument, the "no more data"
        // flag.
        view!!.findViewById<SmartRefreshLayout>(R.id.refresh)?.finishRefresh(0, success, !success)
        setNoData()
        if (hasInitData) {
            // Resets the shared "refresh_current" flag once data has been shown. The observer
            // ignores false, so this does not trigger another refresh.
            LiveEventBus.get().with("refresh_current", Boolean::class.javaObjectType).post(false)
        }
    }

    private fun onLoadMoreCompleted(msg: CharSequence? = null, success: Boolean, enable: Boolean) {
        view!!.findViewById<SmartRefreshLayout>(R.id.refresh) ?: return
        msg?.toast()
        view!!.findViewById<SmartRefreshLayout>(R.id.refresh)?.finishLoadMore(
            0,
            success,
            !enable
        )
        setNoData()
    }

    /**
     * An empty adapter hides both the list and the loading view and shows the no-data view.
     * Otherwise the list is shown and the other two are hidden.
     */
    open fun setNoData() {
        if (adapter.isEmpty()) {
            view!!.findViewById<SmartRefreshLayout>(R.id.refresh)?.visibility = View.GONE
            view!!.findViewById<LinearLayout>(R.id.ll_no_data)?.visibility = View.VISIBLE
            view!!.findViewById<SmartRefreshLayout>(R.id.refresh)?.visibility = View.GONE
            view?.findViewById<View>(R.id.loading)?.visibility = View.GONE
        } else {
            view!!.findViewById<SmartRefreshLayout>(R.id.refresh).visibility = View.VISIBLE
            view!!.findViewById<LinearLayout>(R.id.ll_no_data)?.visibility = View.GONE
            view?.findViewById<View>(R.id.loading)?.visibility = View.GONE
        }
    }

    open fun getFragment(): BaseFragment {
        return this
    }

    open fun setRecyclerButtonLinkerEnable(enable: Boolean) {
        isButtonLinkerEnable = enable
    }

    /**
     * The flag goes only to the superclass. The refresh itself always runs.
     */
    override fun refreshData(refreshEnable: Boolean) {
        super.refreshData(refreshEnable)
        this.refreshData()
    }

    /**
     * Snapshot stored in the companion map. refreshCount holds the control's offset and indexPage
     * its page.
     */
    data class ListFragmentInstance(
        val itemPosition: Int,
        val item: BaseItem?,
        var data: ArrayList<BaseItem>,
        val refreshCount: Int,
        val indexPage: Int
    )

    /**
     * Resolves its control from a static registry, which lets the factory pass a ListControl
     * without serializing it.
     */
    class CommonListFragment : ListFragment() {
        /**
         * Defaults to a no-op. It must be set before onViewCreated runs to take effect.
         */
        private var onViewCreatedCallback: () -> Unit = {}

        companion object {
            var index: Int = 0

            val map: SparseArray<ListControl> = SparseArray()


            /**
             * Incrementing before the put means the first control gets 1. The indexes only grow
             * and are never reused.
             */
            fun registerControl(control: ListControl): Int {
                index += 1
                map.put(index, control)
                return index
            }

            private fun getControlAt(index: Int): ListControl? {
                return map[index]
            }

            /**
             * SparseArray.indexOfValue compares by reference, so only this exact control instance
             * is removed. A null control matches no entry.
             */
            private fun unregisterControl(control: ListControl?) {
                val index = map.indexOfValue(control)
                if(index >= 0) {
                    map.removeAt(index)
                }
            }

            const val KEY_INDEX = "key_index_internal"

        }

        fun setOnViewCreatedCallback(callback: () -> Unit) {
            onViewCreatedCallback = callback
        }

        override fun shouldAddFlag(): Boolean {
            return false
        }

        override fun createControl(): ListControl? {
            // Needs arguments, which the factory always sets. Otherwise the !! throws.
            var i = arguments!!.getInt(KEY_INDEX, -1)
            // Without a passed index, fall back to the last one used
            if (i == -1) {
                i = ListFragment.index
            } else {
                ListFragment.index = i
            }
            return getControlAt(i)
        }

        /**
         * Removes the control from the registry when the fragment is destroyed, so a later
         * instance recreated with the same index finds no control.
         */
        override fun onDestroy() {
            super.onDestroy()
            unregisterControl(dataControl)
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            // Runs after the base class has inflated and bound every view, so the callback can use
            // them.
            onViewCreatedCallback()
        }

    }
}
