/*
 * Shows one short-video cover cell in a RecyclerView grid that a shared adapter drives through
 * BaseItem: getId gives a stable id, layout picks the cell layout, and bindData fills the recycled
 * view. For a ShortVideoRowBean, binding loads the cover image into iv_cover and then attaches a
 * click listener tied to that bean. The dynamic flag picks between the dynamic and static grid
 * layouts, so it must be set before the adapter asks for a layout. A click posts the bean on the
 * news_item_click bus channel and then opens the storage short-video detail screen.
 */
package com.melnerex.desktop.recyclerview.gamelist

import android.view.View
import android.widget.ImageView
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

class StorageVideoGridItem : BaseItem {
    var dynamic:Boolean=false
    /**
     * A bean's own id keeps its row identity stable across rebinds; any other value falls back to
     * hashCode, and null yields 0.
     */
    override fun getId(ob: Any?): Long {
        return when (ob) {
            is ShortVideoRowBean -> ob.id.toLong()
            else -> ob.hashCode().toLong()
        }
    }

    override fun layout(position: Int, datum: Any?, source: List<BaseItem>): Int {
        return if(dynamic) R.layout.item_video_dynamic_grid else R.layout.item_video_static_grid
    }

    override fun bindData(
        adapter: RecyclerView.Adapter<*>,
        holder: CommonViewHolder,
        data: Any?,
        position: Int,
        source: List<BaseItem>,
        payloads: List<Any>
    ) {
        // Null data leaves the recycled view as it was; non-bean data only makes the view
        // clickable, with no cover loaded and no listener set.
        data ?: return
        holder.itemView.apply { isClickable=true }
        when(data){
            is ShortVideoRowBean->{
                bindItem(holder,data,position)
            }
        }
    }

    private fun bindItem(holder: CommonViewHolder, item: ShortVideoRowBean, position: Int) {
        loadCover(item, holder)
        bindClickListener(holder, item, position)
    }

    private fun bindClickListener(holder: CommonViewHolder, item: ShortVideoRowBean, position: Int) {
        // A new listener on every bind replaces the previous bean's listener, so a recycled view
        // always opens the bean it now shows.
        holder.itemView.setOnClickListener(ClickListener(item))
    }


    private fun loadCover(bean: ShortVideoRowBean, holder: CommonViewHolder) {
        val imageView = holder.itemView.findViewById<ImageView?>(R.id.iv_cover)
        imageView?.run {
            // The memory cache is skipped, and the disk cache keeps both the source and the
            // resized image; the request size is 165.5 by 250 dp converted to pixels, with the
            // loading colour as placeholder and the error drawable on failure.
            Glide.with(this).asDrawable().load(bean.coverImg)
                .apply(RequestOptions()
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .dontTransform()
                    .dontAnimate()
                    .override(dp2px(165.5f), dp2px(250f))
                    .placeholder(R.color.icon_img_loading)
                    .error(R.drawable.icon_img_error)
                    .transform(GlideRoundTransform(5))
                ).into(this)
        }
    }

    internal class ClickListener(private val bean: ShortVideoRowBean) : View.OnClickListener {
        override fun onClick(v: View) {
            debounceClick(v)
        }

        /**
         * The Debounce value of 800 ms is attached here, so onClick sends every tap through this
         * method.
         */
        @Debounce(800L)
        fun debounceClick(v: View?) {
            // Subscribers to news_item_click get the bean before navigation starts.
            bean?.apply {
                LiveEventBus.get().with("news_item_click",ShortVideoRowBean::class.java).post(this)
            }
            // The detail screen gets the bean as a Parcelable under detail_data and the
            // LocalWallpaper tab value under storage_type.
            ARouter.getInstance().build("/view/activity/storage_short_video_detail")
                    .withParcelable("detail_data",bean)
                    .withInt("storage_type", WallpaperTab.LocalWallpaper.value)
                    .navigation()
        }
    }

}
