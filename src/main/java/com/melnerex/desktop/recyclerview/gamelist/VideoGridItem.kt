/*
 * Shows one short-video cover cell in a RecyclerView grid that a shared BaseItem adapter drives:
 * the adapter takes an id from getId, a layout from layout, and then calls bindData on a recycled
 * holder. When the data is a ShortVideoRowBean, binding loads its cover into iv_cover and then
 * attaches a click listener holding that bean. The dynamic field chooses the dynamic or static
 * grid layout and must be set before layout is called. A click posts the bean on news_item_click,
 * opens the short-video detail screen with type 0, and then calls mock with wallpaper_detail.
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
import com.melnerex.universal.aspect.annotations.Debounce
import com.melnerex.universal.bus.LiveEventBus
import com.melnerex.universal.extentions.dp2px
import com.melnerex.universal.extentions.mock
import com.melnerex.universal.glidetransform.GlideRoundTransform
import com.melnerex.universal.recyclerview.holder.CommonViewHolder
import com.melnerex.universal.recyclerview.item.base.BaseItem

class VideoGridItem : BaseItem {
    var dynamic:Boolean=false
    /**
     * A bean gives its own id, so its row keeps the same identity across updates; other values use
     * hashCode, which is 0 for null.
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
        // Null data stops binding at once; data that is not a bean only sets isClickable and gets
        // no cover or listener.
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
        // Each bind installs a fresh listener over the old one, so a reused view never opens the
        // bean it showed before.
        holder.itemView.setOnClickListener(ClickListener(item))
    }


    private fun loadCover(bean: ShortVideoRowBean, holder: CommonViewHolder) {
        val imageView = holder.itemView.findViewById<ImageView?>(R.id.iv_cover)
        imageView?.run {
            // The memory cache is bypassed, and the disk cache stores both original and resized
            // data; the target size is 165.5 by 250 dp in pixels, with a colour placeholder while
            // loading and an error drawable on failure.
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
         * An 800 ms Debounce value is attached here, and onClick routes every tap through this
         * method.
         */
        @Debounce(800L)
        fun debounceClick(v: View?) {
            // The bus post to news_item_click runs before navigation, so subscribers see the bean
            // first.
            bean?.apply {
                LiveEventBus.get().with("news_item_click",ShortVideoRowBean::class.java).post(this)
            }
            // The bean goes to the detail screen as a Parcelable under detail_data, with type set
            // to 0.
            ARouter.getInstance().build("/view/activity/short_video_detail")
                    .withInt("type",0)
                    .withParcelable("detail_data",bean)
                    .navigation()
            // Runs after navigation is requested, on every call of this method.
            mock("wallpaper_detail")
        }
    }

}
