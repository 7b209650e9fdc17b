/*
 * Renders one short-video cover in a RecyclerView grid built on the BaseItem framework. The
 * dynamic flag, set through setDynamic, decides which of two layouts layout returns for every row
 * this instance renders, using the value held when layout is called. bindData passes
 * ShortVideoRowBean rows on to loadCover, which loads a rounded, fixed-size cover with Glide. It
 * also passes them to bindClick, whose listener posts the bean on LiveEventBus and opens the
 * short-video detail route through ARouter.
 */
package com.melnerex.desktop.recyclerview.gamelist

import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.melnerex.apiclient.apis.collies.models.rsp.ShortVideoRowBean
import com.melnerex.desktop.R
import com.melnerex.universal.aspect.annotations.Debounce
import com.melnerex.universal.bus.LiveEventBus
import com.melnerex.universal.extentions.dp2px
import com.melnerex.universal.glidetransform.GlideRoundTransform
import com.melnerex.universal.recyclerview.holder.CommonViewHolder
import com.melnerex.universal.recyclerview.item.base.BaseItem

class ShortVideoGridItem : BaseItem {

    /**
     * Shared by all rows of this item instance; false selects the static grid layout.
     */
    private var dynamic = false

    fun setDynamic(value: Boolean) {
        this.dynamic = value
    }

    /**
     * Uses the bean's id as the stable id, otherwise the data's hashCode, and 0 for null.
     */
    override fun getId(data: Any?): Long {
        if (data is ShortVideoRowBean) return data.id
        return (data?.hashCode() ?: 0).toLong()
    }

    override fun layout(position: Int, data: Any?, source: List<BaseItem>): Int {
        return if (dynamic) {
            R.layout.item_video_dynamic_grid
        } else {
            R.layout.item_video_static_grid
        }
    }

    override fun bindData(
        adapter: RecyclerView.Adapter<*>,
        holder: CommonViewHolder,
        data: Any?,
        position: Int,
        source: List<BaseItem>,
        payloads: List<Any>
    ) {
        // Null data is ignored; other data is made clickable, but only ShortVideoRowBean gets a
        // cover and a listener.
        if (data == null) return
        holder.itemView.isClickable = true
        when (data) {
            is ShortVideoRowBean -> bindContent(holder, data, position)
        }
    }

    private fun bindContent(holder: CommonViewHolder, bean: ShortVideoRowBean, position: Int) {
        loadCover(bean, holder)
        bindClick(holder, bean, position)
    }

    private fun bindClick(holder: CommonViewHolder, bean: ShortVideoRowBean, position: Int) {
        // A new listener is attached on each bind so it holds the bean being bound now; position
        // is not used.
        holder.itemView.setOnClickListener(ShortVideoClickListener(bean))
    }

    private class ShortVideoClickListener(
        private val bean: ShortVideoRowBean
    ) : View.OnClickListener {

        override fun onClick(v: View) {
            clickDebounced(v)
        }

        /**
         * onClick delegates here so that repeated taps pass through the Debounce annotation and
         * its 800 setting.
         */
        @Debounce(800)
        fun clickDebounced(v: View) {
            if (bean != null) {
                LiveEventBus.get()
                    .with("news_item_click", ShortVideoRowBean::class.java)
                    .post(bean)
            }
            // The bean is cast to Parcelable to go into the route's extras; a bean that isn't
            // Parcelable throws a ClassCastException here.
            ARouter.getInstance()
                .build("/view/activity/short_video_detail")
                .withInt("type", 1)
                .withParcelable("detail_data", bean as Parcelable)
                .navigation()
        }
    }

    private fun loadCover(bean: ShortVideoRowBean, holder: CommonViewHolder) {
        // findViewById returns null when the layout has no iv_cover, and then no image is loaded.
        val imageview = holder.itemView.findViewById<ImageView>(R.id.iv_cover)
        if (imageview != null) {
            // The memory cache is skipped but disk caching keeps all variants; override asks for a
            // fixed size converted from dp to pixels, and GlideRoundTransform(5) is set as the
            // transform.
            Glide.with(imageview)
                .asDrawable()
                .load(bean.coverImg)
                .apply(
                    RequestOptions()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)

                        .centerCrop()
                        .dontTransform()//禁止整个默认的改变大小这些操作
                        .dontAnimate() //禁止动画
                        .override( 165.5f.dp2px(),250f.dp2px())//控制图片的额大小

                        .placeholder(R.color.icon_img_loading)
                        .error(R.drawable.icon_img_error)
                        .transform(GlideRoundTransform(5))
                )
                .into(imageview)
        }
    }

}
