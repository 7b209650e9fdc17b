/*
 * Shows the locally stored article collections as a vertical list, or an empty-state view when
 * there are none. initView styles the bar, sets the title and loads once, then calls
 * loadCollections again whenever the "refresh_collect" bus event carries 0, so changes made on
 * other screens show up here. Tapping the empty-state view posts "news" on the "changeRadio"
 * channel and closes the activity. One adapter is reused across reloads, and each load replaces
 * its whole contents.
 */
package com.melnerex.desktop.mvp.view.activity

import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.melnerex.desktop.R
import com.melnerex.desktop.data.cache.ArticleCollectRepository
import com.melnerex.desktop.data.mode.CollectionRowDTO
import com.melnerex.desktop.mvp.contract.activity.ArticleCollectionContract
import com.melnerex.desktop.recyclerview.gamelist.CollectionGridItem
import com.melnerex.desktop.utils.AppUtils
import com.melnerex.universal.base.BaseMvpActivity
import com.melnerex.universal.bus.LiveEventBus
import com.melnerex.universal.recyclerview.adapter.CommonAdapter
import com.melnerex.universal.recyclerview.item.base.BaseItem
import com.melnerex.universal.recyclerview.item.base.BaseItemWrapper
import kotlinx.android.synthetic.main.activity_article_collection.*

@Route(path = "/view/activity/collection")
class ArticleCollectionActivity : BaseMvpActivity<Nothing>(), ArticleCollectionContract.View {

    // One adapter lives as long as the activity; loadCollections swaps its items instead of
    // building a new adapter on each reload.
    private val adapter: CommonAdapter = CommonAdapter()

    private var collections = arrayListOf<CollectionRowDTO>()

    override fun initView() {
        AppUtils.styleSplitBar(ll_container)
        setToolbarTitle("文章收藏")
        loadCollections()

        collectionNoView?.setOnClickListener {
            LiveEventBus.get().with("changeRadio", String::class.java).post("news")
            finish()
        }

        // Passing this activity as the lifecycle owner ties the subscription to its lifecycle;
        // only a payload of 0 reloads, and any other value is ignored.
        LiveEventBus.get().with("refresh_collect", Int::class.javaObjectType).observe(this, Observer {
            if (it == 0) {
                loadCollections()
            }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_article_collection
    }

    private fun loadCollections() {
        var collectionData: ArrayList<CollectionRowDTO> =
            ArticleCollectRepository.getCollections() as ArrayList<CollectionRowDTO>
        val collectionGridItem = CollectionGridItem()
        if (collectionData.isNotEmpty()) {
            collectionNoView?.visibility = View.GONE
            if (list_collection != null)
                list_collection.visibility = View.VISIBLE
            // Each collection row is wrapped into a BaseItem that CommonAdapter can bind, with the
            // same CollectionGridItem passed for both item arguments.
            val warpData: List<BaseItem> = BaseItemWrapper.wrap(
                collectionData,
                collectionGridItem,
                collectionGridItem
            )
            adapter.replace(warpData)
            // replace gives no per-row change information, so the whole list is redrawn.
            adapter.notifyDataSetChanged()
            val linearLayoutManager = LinearLayoutManager(
                this,
                LinearLayoutManager.VERTICAL,
                false
            )
            // The layout manager, animator and adapter are set on every non-empty load, so the
            // list is configured even if an earlier load was empty.
            list_collection?.layoutManager = linearLayoutManager
            list_collection?.itemAnimator = DefaultItemAnimator()
            list_collection?.adapter = adapter
        } else {
            if (list_collection != null)
                list_collection.visibility = View.GONE
            collectionNoView?.visibility = View.VISIBLE
            collectionNoView.setType(6)
        }
    }
}
