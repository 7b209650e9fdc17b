/*
 * A fragment that shows a grid of items, with its list controller built from a GridListTypeData
 * (feed type, type id, optional storage tab). That data comes through the constructor and is
 * copied into a fragment-scoped ViewModel when state is saved. A recreated instance, built with
 * the no-arg constructor, reads it back in onCreate. Once the view exists, the recycler gets a
 * grid layout, spacing, the inherited adapter, a listener that frees cover images on recycle, and
 * a listener that renumbers wrapper items whenever the adapter's data changes.
 */
package com.melnerex.desktop.mvp.view.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.Keep
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.melnerex.desktop.R
import com.melnerex.desktop.module.channel.common.list.ListControl
import com.melnerex.desktop.module.channel.common.list.ListFragment
import com.melnerex.desktop.mvp.model.enums.FeedType
import com.melnerex.desktop.mvp.model.enums.WallpaperTab
import com.melnerex.desktop.mvp.model.viewmodel.GridListViewModel
import com.melnerex.desktop.mvp.presenter.shortvideo.ShortVideoListPresenter
import com.melnerex.desktop.recyclerview.SpaceItemDecoration
import com.melnerex.desktop.utils.AppUtils
import com.melnerex.universal.extentions.dp2px
import com.melnerex.universal.manager.ActivityStackManager
import com.melnerex.universal.recyclerview.adapter.BaseCommonAdapter
import com.melnerex.universal.recyclerview.holder.CommonViewHolder
import com.melnerex.universal.recyclerview.item.base.BaseItem
import com.melnerex.universal.recyclerview.item.base.BaseItemWrapper

open class GridListFragment : ListFragment {
    /**
     * ViewModelProvider(this) scopes the model to this fragment, so the stored value survives
     * configuration changes but not process death.
     */
    private val gridListViewModel: GridListViewModel by lazy {
        ViewModelProvider(this)[GridListViewModel::class.java]
    }

    private var data: GridListTypeData? = null

    /**
     * On recreation this constructor runs, and data stays null until onCreate restores it from the
     * ViewModel.
     */
    constructor() : super()

    constructor(data: GridListTypeData) {
        this.data = data
    }

    override fun createControl(): ListControl? {
        // The !! calls throw if neither the constructor nor the ViewModel supplied data before
        // this is called, while a null storageType is passed through as is.
        return ShortVideoListPresenter(data!!.detailType, data!!.detailTypeId, this, data?.storageType)
    }

    override fun shouldAddFlag(): Boolean {
        return false
    }

    @Keep
    data class GridListTypeData(
        var detailType: FeedType,
        var detailTypeId: Int,
        var storageType: WallpaperTab?
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        /**
         * Restores only when the ViewModel holds a value; otherwise the data from the constructor
         * is kept.
         */
        gridListViewModel.listType.value?.let {
            this.data = it
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // A null data writes nothing, so an earlier stored value stays in place.
        data?.let {
            gridListViewModel.listType.value = it
        }
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    private fun setNoDataView(){
         view?.findViewById<ImageView>(R.id.iv_no_data)?.setImageResource(R.drawable.collection_nodata)
        view?.findViewById<TextView>(R.id.tv_reload)?.visibility = View.GONE
    }
    override fun setNoData() {
        // Only LocalWallpaper and MyCollections get their own tip text, empty image and a hidden
        // reload button. Other tabs, or a null storageType, get only the base empty view from
        // super.
        data?.storageType?.let {
            when(it){
                WallpaperTab.LocalWallpaper ->{
                    view?.findViewById<TextView?>(R.id.tv_no_data_tips)?.text = "你还没有浏览历史"
                    setNoDataView()
                }
                WallpaperTab.MyCollections ->{
                    view?.findViewById<TextView?>(R.id.tv_no_data_tips)?.text = "你还没有收藏壁纸"
                    setNoDataView()
                }
                else ->{
                }
            }
        }
        super.setNoData()
    }

    private fun init() {
        setupView()
        addListener()
    }

    private fun setupView() {
        // The same recycler is looked up by id for each of these three settings.
        requireView().findViewById<RecyclerView>(R.id.recycler).layoutManager = AppUtils.instance.createGridLayoutManager(requireView().findViewById(R.id.recycler))
        requireView().findViewById<RecyclerView>(R.id.recycler).addItemDecoration(SpaceItemDecoration(2, 10f.dp2px(), true))
        requireView().findViewById<RecyclerView>(R.id.recycler).adapter = adapter
    }

    //刷新索引
    private fun refreshIndex(list: List<BaseItem>) {
        // Only wrapper items are counted, so [wrapper, header, wrapper] gets indices 0 and 1 and
        // the header takes no number.
        var index = 0
        list.forEach {
            if (it is BaseItemWrapper) {
                it.index = index
                index++
            }
        }
    }


    private fun clearMemory() {
        // This runs for every recycled cover. It requests a garbage collection and empties Glide's
        // whole in-memory cache, not just this image.
        System.gc()  // 系统回收
        Glide.get(ActivityStackManager.getApplicationContext()).clearMemory() // 清理内存缓存
    }

    private fun addListener() {
        //ViewHolder被回收时清除封面图片并释放内存
        requireView().findViewById<RecyclerView>(R.id.recycler).setRecyclerListener(object : RecyclerView.RecyclerListener{
            override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
                if (holder is CommonViewHolder) {
                    // Holders without an iv_cover view give null and skip the clearing.
                    val imgCover: ImageView? = holder.getView<View>(R.id.iv_cover) as ImageView?
                    imgCover?.let {
                        // context!! requires the fragment to still be attached when a view is
                        // recycled.
                        Glide.with(context!!).clear(imgCover)
                        clearMemory()
                    }
                }
            }
        })

        //数据源发生改变时刷新索引
        adapter.addDataSourceChangeListener(object :
            BaseCommonAdapter.DataSourceChangeListener<CommonViewHolder> {
            override fun onChange(
                adapterBase: BaseCommonAdapter<CommonViewHolder>,
                last: List<BaseItem>,
                current: List<BaseItem>,
            ) {
                // Renumbers against the new list after every change, so each wrapper's index
                // matches its place among the wrappers now shown.
                refreshIndex(current)
            }
        })
    }

}
