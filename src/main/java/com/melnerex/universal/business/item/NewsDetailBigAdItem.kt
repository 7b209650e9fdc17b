/*
 * Binds one feed ad into the big-image news-detail layout, and `layout` always returns that same
 * layout. When `data` is a `TTFeedAd`, `bindData` loads the ad's first image with Glide, shows the
 * ad's description as the title, and registers the row for ad interaction so that a click calls
 * `sendLocalBroadcast`.
 */
package com.melnerex.universal.business.item

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.TTImage
import com.bytedance.sdk.openadsdk.TTNativeAd
import com.melnerex.universal.R
import com.melnerex.universal.extentions.sendLocalBroadcast
import com.melnerex.universal.recyclerview.holder.CommonViewHolder
import com.melnerex.universal.recyclerview.item.base.BaseItem

class NewsDetailBigAdItem : BaseItem {
    override fun layout(viewType: Int, data: Any?, dataSource: List<BaseItem>): Int {
        return R.layout.layout_news_detail_ad_1_big_item
    }

    override fun bindData(
        adapter: RecyclerView.Adapter<*>,
        holder: CommonViewHolder,
        data: Any?,
        position: Int,
        dataSource: List<BaseItem>,
        payloads: List<Any>
    ) {
        // Null data, or data that is not a `TTFeedAd`, leaves the recycled views untouched, so
        // they may still show what they were last bound to.
        data?.let {
            if (it is TTFeedAd) {
                // Only entry 0 of `imageList` is read, so the list must hold at least one entry; a
                // null first image or a null URL skips the load.
                holder.getView<ImageView>(R.id.img_1)?.let { iv ->
                    val ttImage = it.imageList[0] as TTImage?
                    ttImage?.imageUrl?.let { imageUrl ->
                        Glide.with(holder.context).load(imageUrl).into(iv)
                    }
                }
                holder.getView<TextView>(R.id.art_title)?.let { tv ->
                    tv.text = it.description
                }

                // The item view is passed as both the container and the clickable view, so a tap
                // anywhere on the row reaches `onAdClicked`; registration is repeated on every
                // bind.
                it.registerViewForInteraction(
                    holder.itemView as ViewGroup,
                    holder.itemView,
                    object : TTNativeAd.AdInteractionListener {
                        override fun onAdClicked(view: View?, ad: TTNativeAd?) {
                            // `this` is the listener object, so it is the receiver of
                            // `sendLocalBroadcast`; the creative-click and show callbacks do
                            // nothing.
                            this.sendLocalBroadcast("ON_CSJ_MODEL_AD_CLICKED")
                        }

                        override fun onAdCreativeClick(view: View?, ad: TTNativeAd?) {
                        }

                        override fun onAdShow(ad: TTNativeAd?) {
                        }
                    })
            }
        }
    }

}
