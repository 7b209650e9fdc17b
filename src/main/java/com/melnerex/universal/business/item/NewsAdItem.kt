/*
 * Renders feed ads as rows of a BaseItem list that RecyclerView shows. layout picks a layout
 * resource from the ad's image mode, and bindData fills that layout, wires its delete button and
 * registers the row for ad interaction. Data that is not a TTFeedAd gets LayoutId.LAYOUT_SPACE
 * from layout and no binding from bindData. titleSize is read on each bind, so a change to it only
 * affects rows bound after it.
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
import com.melnerex.universal.recyclerview.item.base.LayoutId

class NewsAdItem : BaseItem{

    /**
     * Title size handed to TextView.textSize, which Android reads in scaled pixels; set it before
     * rows bind.
     */
    var titleSize = 18f

    override fun layout(position: Int, data: Any?, source: List<BaseItem>): Int {
        return if (data is TTFeedAd) {
            // image mode 3 shows a single large image, anything else the three-image layout
            if (data.imageMode == 3)
                R.layout.layout_news_ad_1_big
            else R.layout.layout_news_ad_3
        } else {
            // Any other data, null included, maps to a spacer layout, so bindData must use the
            // same TTFeedAd check to stay in step with this choice.
            LayoutId.LAYOUT_SPACE
        }
    }

    override fun bindData(adapter: RecyclerView.Adapter<*>, holder: CommonViewHolder, data: Any?, position: Int, source: List<BaseItem>, payloads: List<Any>) {
        if (data == null) return
        if (data is TTFeedAd){
            if (data.imageMode == 3) {
                bindSingleImageAd(holder, data)
            } else {
                // This path reads imageList[0] to [2]; a missing image leaves its view without a load.
                bindThreeImageAd(holder, data)
            }
            // A delete tap removes the ad from AdLoaderManager and, only with a CommonAdapter, the
            // row at the holder's current adapter position.
            holder.getView<ImageButton>(R.id.btnDelete)?.setOnClickListener {
                AdLoaderManager.delete(data)
                // The position is read at tap time rather than taken from bind time, because
                // earlier rows may have been removed since this row was bound; the NO_POSITION and
                // size checks keep source[currentPosition] from throwing.
                val currentPosition = holder.adapterPosition
                if (adapter is CommonAdapter && currentPosition != RecyclerView.NO_POSITION && currentPosition < source.size){
                    adapter.remove(source[currentPosition])
                    // This tells RecyclerView that only this one row went away, so the other rows
                    // shift without a full rebind.
                    adapter.notifyItemRemoved(currentPosition)
                }
            }
            // itemView is passed both as the container and as the clickable view, so a tap
            // anywhere on the row counts as an ad click; this runs on every bind, so a recycled
            // holder is registered again for its new ad.
            data.registerViewForInteraction(
                holder.itemView as ViewGroup,
                holder.itemView,
                object : TTNativeAd.AdInteractionListener{
                    override fun onAdShow(ad: TTNativeAd?) {
                    }

                    override fun onAdCreativeClick(view: View?, ad: TTNativeAd?) {
                    }

                    override fun onAdClicked(view: View?, ad: TTNativeAd?) {
                        // Only clicks are forwarded, as a local broadcast with this action; show
                        // and creative-click events do nothing.
                        sendLocalBroadcast("ON_CSJ_MODEL_AD_CLICKED")
                    }

                }
            )
        }

    }

    private fun bindSingleImageAd(holder: CommonViewHolder, ad: TTFeedAd){
        holder.getView<TextView>(R.id.art_title)?.text = ad.description
        holder.getView<TextView>(R.id.art_title)?.textSize = titleSize
        // Unlike the three-image path, this reads index 0 directly and force-unwraps the view, so
        // it needs at least one image and an img_1 view in the layout.
        Glide.with(holder.context).load((ad.imageList[0] as TTImage).imageUrl).into(holder.getView<ImageView>(R.id.img_1)!!)
    }

    private fun bindThreeImageAd(holder: CommonViewHolder, ad: TTFeedAd){
        holder.getView<TextView>(R.id.art_title)?.text = ad.description
        holder.getView<TextView>(R.id.art_title)?.textSize = titleSize
        // Glide.with ties each load to the holder's context, and each into() on a reused view
        // replaces the load left on it by an earlier bind.
        Glide.with(holder.context).load((ad.imageList.getOrNull(0) as TTImage?)?.imageUrl).into(holder.getView<ImageView>(R.id.img_1)!!)
        Glide.with(holder.context).load((ad.imageList.getOrNull(1) as TTImage?)?.imageUrl).into(holder.getView<ImageView>(R.id.img_2)!!)
        Glide.with(holder.context).load((ad.imageList.getOrNull(2) as TTImage?)?.imageUrl).into(holder.getView<ImageView>(R.id.img_3)!!)
    }

}
