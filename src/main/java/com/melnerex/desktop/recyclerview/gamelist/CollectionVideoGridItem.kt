/*
 * Renders a saved short video as a grid cell in a RecyclerView of BaseItem entries. layout picks
 * one of two grid layouts from the dynamic flag, and layout reads that flag on every call, so
 * setDynamic must run before the adapter asks for layouts. bindData then loads the cover and
 * attaches a click listener, but only for ShortVideoRowBean data. A click posts the bean on the
 * event bus and then routes to the detail screen with the bean and the collections storage type.
 */
package com.melnerex.desktop.recyclerview.gamelist

import android.view.View
import android.widget.ImageView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.melnerex.apiclient.apis.collies.models.rsp.ShortVideoRowBean
import com.melnerex.desktop.R
import com.melnerex.desktop.mvp.model.enums.WallpaperTab
import com.melnerex.universal.aspect.annotations.Debounce
import com.melnerex.universal.bus.LiveEventBus
import com.melnerex.universal.extentions.dp2px
import com.melnerex.universal.glidetransform.GlideRoundTransform
import com.melnerex.universal.recyclerview.holder.CommonViewHolder
import com.melnerex.universal.recyclerview.item.base.BaseItem

class CollectionVideoGridItem : BaseItem {
    /**
     * Chooses between the dynamic and static grid layouts; it stays false until setDynamic is
     * called.
     */
    private var dynamic: Boolean = false


    override fun visible(item: BaseItem, source: List<BaseItem>): Boolean = super.visible(item, source)


    fun setDynamic(mode: Boolean) {
        this.dynamic = mode
    }

    /**
     * Holds the bean captured at bind time, so each rebind installs a fresh listener for the
     * current row instead of reading a position later.
     */
    private class CollectionVideoClickListener(private val bean: ShortVideoRowBean?) : View.OnClickListener{
        // Debounced through DebounceAspect.
        @Debounce(800L)
        override fun onClick(v: View?) {
            // Subscribers on "news_item_click" are told before navigation starts; a null bean
            // skips only this post, and the navigation below still runs.
            bean?.let {
                LiveEventBus.get().with("news_item_click",ShortVideoRowBean::class.java).post(it)
            }
            ARouter.getInstance()
                .build("/view/activity/storage_short_video_detail")
                .withParcelable("detail_data", bean)
                .withInt("storage_type", WallpaperTab.MyCollections.value)
                .navigation()
        }
    }



    override fun getId(data: Any?): Long {
        // The bean's own id keeps a video's id stable across list refreshes; any other data falls
        // back to its hash code, and null data gives 0 because Kotlin's nullable hashCode returns
        // 0 for null.
        return if (data is ShortVideoRowBean) {
            data.id.toLong()
        } else {
            data.hashCode().toLong()
        }
    }

    @LayoutRes
    override fun layout(position: Int, data: Any?, source: List<BaseItem>): Int {
        return if (dynamic) {
            R.layout.item_video_dynamic_grid
        } else {
            R.layout.item_video_static_grid
        }
    }

    override fun bindData(adapter: RecyclerView.Adapter<*>,
                          holder: CommonViewHolder,
                          data: Any?,
                          position: Int,
                          source: List<BaseItem>,
                          payloads: List<Any>) {
        // Null data returns early and leaves the holder's views as they were last bound.
        if (data == null) {
            return
        }

        holder.itemView.isClickable = true

        // Only ShortVideoRowBean data gets a cover and a listener; any other type leaves the
        // cell's image and listener untouched.
        if (data is ShortVideoRowBean) {
            bindItem(holder, data, position)
        }

    }

    private fun bindItem(holder: CommonViewHolder, bean: ShortVideoRowBean, position: Int) {
        loadCover(bean, holder)
        bindListener(holder, bean, position)
    }


    private fun bindListener(holder: CommonViewHolder,
                             baseModel: ShortVideoRowBean,
                             position: Int) {
        holder.itemView.setOnClickListener(CollectionVideoClickListener(baseModel))
    }

    private fun loadCover(bean: ShortVideoRowBean, holder: CommonViewHolder) {
        // The lookup is nullable, so a layout without iv_cover just skips the image load.
        val coverImg = holder.itemView.findViewById<ImageView>(R.id.iv_cover)
        coverImg?.let {
            // The request size is fixed at 165.5 by 250 passed through dp2px, whatever the
            // ImageView measures; skipMemoryCache(true) with DiskCacheStrategy.ALL means a rebind
            // reloads from the disk cache rather than from memory, and corners are rounded with
            // GlideRoundTransform(5).
            Glide.with(it)
                .asDrawable()
                .load(bean.coverImg)
                .apply(
                    RequestOptions()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .centerCrop()
                        .dontTransform()
                        .dontAnimate()
                        .override(dp2px(165.5f), dp2px(250f))
                        .placeholder(R.color.icon_img_loading)
                        .error(R.drawable.icon_img_error)
                        .transform(GlideRoundTransform(5))
                )
                .into(it)
        }
    }
}
