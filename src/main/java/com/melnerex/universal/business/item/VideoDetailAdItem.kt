/*
 * Binds a TTFeedAd from the ad SDK into a RecyclerView row on the video detail list. bindData acts
 * only when the bound data is a TTFeedAd, and leaves the row untouched for anything else. For an
 * ad, it fills in the title and the first image. It wires the delete button to remove the ad from
 * AdLoaderManager and from the adapter. It also registers the whole row with the SDK, so a click
 * sends a local broadcast.
 */
package com.melnerex.universal.business.item

import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.TTImage
import com.bytedance.sdk.openadsdk.TTNativeAd
import com.melnerex.universal.R
import com.melnerex.universal.business.ad.x.core.AdLoaderManager
import com.melnerex.universal.extentions.sendLocalBroadcast
import com.melnerex.universal.recyclerview.adapter.CommonAdapter
import com.melnerex.universal.recyclerview.holder.CommonViewHolder
import com.melnerex.universal.recyclerview.item.base.BaseItem

class VideoDetailAdItem : BaseItem {

    /**
     * NewsAdItem is built on first access, and only to read its titleSize, so ad titles here use
     * the same text size as in NewsAdItem.
     */
    private val newsAdItem by lazy {
        NewsAdItem()
    }

    override fun layout(position: Int, data: Any?, source: List<BaseItem>): Int {
        return R.layout.layout_video_detail_ad_item
    }

    override fun bindData(
        adapter: RecyclerView.Adapter<*>,
        holder: CommonViewHolder,
        data: Any?,
        position: Int,
        source: List<BaseItem>,
        payloads: List<Any>
    ) {
        if (data is TTFeedAd) {
            bindSingleImageAd(holder, data)
            holder.getView<ImageButton>(R.id.btnDelete)?.setOnClickListener {
                AdLoaderManager.delete(data)
                // The position is read when the click happens, not taken from the bound position,
                // because earlier removals shift rows. On NO_POSITION the ad is still deleted from
                // AdLoaderManager, but the adapter is left as it is.
                val currentPosition = holder.adapterPosition
                if (adapter is CommonAdapter && currentPosition != RecyclerView.NO_POSITION) {
                    // source is indexed by adapter position, so it must line up with the adapter's
                    // list. For example, tapping delete on row 3 removes source[3] and then
                    // notifies the removal at 3.
                    adapter.remove(source[currentPosition])
                    adapter.notifyItemRemoved(currentPosition)
                }
            }
            // The row view serves as both the container and the clickable view.
            data.registerViewForInteraction(holder.itemView as ViewGroup, holder.itemView, object : TTNativeAd.AdInteractionListener {
                override fun onAdClicked(view: View?, ad: TTNativeAd?) {
                    // Only a plain ad click sends the broadcast. The creative-click and show
                    // callbacks do nothing.
                    sendLocalBroadcast("ON_CSJ_MODEL_AD_CLICKED")
                }

                override fun onAdCreativeClick(view: View?, ad: TTNativeAd?) {
                }

                override fun onAdShow(ad: TTNativeAd?) {
                }
            })
        }
    }

    /**
     * 显示单图广告
     */
    private fun bindSingleImageAd(holder: CommonViewHolder, ad: TTFeedAd) {
        holder.getView<TextView>(R.id.art_title)?.text = ad.description
        holder.getView<TextView>(R.id.art_title)?.textSize = newsAdItem.titleSize
        // Only the first image is loaded. With an empty imageList, the image view is not touched.
        ad.imageList.takeIf {
            it.isNotEmpty()
        }?.let { images ->
            val image: TTImage = images[0]
            holder.getView<ImageView>(R.id.video_view)?.let {
                Glide.with(holder.context).load(image.imageUrl).into(it)
            }
        }
    }
}
