/*
 * Binds a feed ad into the video home list, choosing a video-ad layout when the ad's image mode is
 * 5 and a plain ad layout otherwise. `bindData` fills the title and first image through
 * `bindSingleImageAd` and wires a delete button that drops the ad from `AdLoaderManager` and from
 * the adapter. It also registers the row so that a click passes the ad to
 * `BusinessBridge.onCsjClick` and calls `sendLocalBroadcast`. The title text size is read from a
 * lazily created `NewsAdItem`.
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
import com.melnerex.universal.business.BusinessBridge
import com.melnerex.universal.business.ad.x.core.AdLoaderManager
import com.melnerex.universal.extentions.sendLocalBroadcast
import com.melnerex.universal.recyclerview.adapter.CommonAdapter
import com.melnerex.universal.recyclerview.holder.CommonViewHolder
import com.melnerex.universal.recyclerview.item.base.BaseItem

class VideoAdItem : BaseItem {

    /**
     * Created on first use in `bindSingleImageAd` and kept for as long as this item lives; only
     * its `titleSize` is read.
     */
    private val newsAdItem: NewsAdItem by lazy { NewsAdItem() }

    /**
     * Null or non-`TTFeedAd` data yields a null `imageMode`, which fails the check and falls back
     * to the plain ad layout.
     */
    override fun layout(viewType: Int, data: Any?, dataSource: List<BaseItem>): Int {
        // image mode 5: video ad
        return if ((data as? TTFeedAd)?.imageMode == 5) {
            R.layout.layout_video_home_videoad_item
        } else {
            R.layout.layout_video_home_ad_item
        }
    }

    override fun bindData(
        adapter: RecyclerView.Adapter<*>,
        holder: CommonViewHolder,
        data: Any?,
        position: Int,
        dataSource: List<BaseItem>,
        payloads: List<Any>
    ) {
        // Null data, or data that is not a `TTFeedAd`, binds nothing.
        if (data == null) {
            return
        }

        if (data is TTFeedAd) {
            bindSingleImageAd(holder, data)

            holder.getView<ImageButton>(R.id.btnDelete)?.setOnClickListener(object :
                View.OnClickListener {
                override fun onClick(view: View) {
                    // The ad is deleted from `AdLoaderManager` even when the adapter is not a
                    // `CommonAdapter` or the row has no position.
                    AdLoaderManager.delete(data)
                    // The position is read at click time rather than captured at bind time,
                    // because earlier removals can shift this row; `NO_POSITION` means the row is
                    // already leaving the list. The code assumes `dataSource` indices line up with
                    // adapter positions.
                    val currentPosition = holder.adapterPosition
                    if (adapter is CommonAdapter && currentPosition != RecyclerView.NO_POSITION) {
                        adapter.remove(dataSource[currentPosition])
                        adapter.notifyItemRemoved(currentPosition)
                    }
                }
            })

            data.registerViewForInteraction(
                holder.itemView as ViewGroup,
                holder.itemView,
                object : TTNativeAd.AdInteractionListener {
                    override fun onAdClicked(view: View?, ad: TTNativeAd?) {
                        // `ad` is cast with `as?`, so an ad that is not a `TTFeedAd` reaches
                        // `onCsjClick` as null.
                        BusinessBridge.onCsjClick(ad as? TTFeedAd)
                        this.sendLocalBroadcast("ON_CSJ_MODEL_AD_CLICKED")
                    }

                    override fun onAdCreativeClick(view: View?, ad: TTNativeAd?) {
                    }

                    override fun onAdShow(ad: TTNativeAd?) {
                    }
                })
        }
    }

    /**
     * The image view is forced visible, so a layout that hides it by default still shows the
     * picture. `imageList` must hold at least one non-null image, because entry 0 is cast without
     * a check.
     */
    private fun bindSingleImageAd(holder: CommonViewHolder, data: TTFeedAd) {
        holder.getView<TextView>(R.id.tvTitle)?.let {
            it.text = data.description
        }
        holder.getView<TextView>(R.id.tvTitle)?.let {
            it.textSize = newsAdItem.titleSize
        }
        holder.getView<ImageView>(R.id.ivImage)?.let {
            it.visibility = View.VISIBLE
            Glide.with(holder.context).load((data.imageList[0] as TTImage).imageUrl).into(it)
        }
    }
}
