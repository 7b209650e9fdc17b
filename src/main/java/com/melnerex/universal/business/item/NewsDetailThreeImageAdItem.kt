/*
 * Binds up to three feed ads into the three-image news-detail layout. `bindData` expects a list
 * whose first three entries are ads and passes each one, with its container, image view and text
 * view, to `bindTitleAndImage`. That helper registers the container for interaction, loads the
 * ad's first image with Glide and sets its description as the caption. Each slot is bound on its
 * own, so one missing ad or view leaves only that slot empty.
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

class NewsDetailThreeImageAdItem : BaseItem {
    override fun layout(viewType: Int, data: Any?, dataSource: List<BaseItem>): Int {
        return R.layout.layout_news_detail_ad_3_item
    }

    override fun bindData(
        adapter: RecyclerView.Adapter<*>,
        holder: CommonViewHolder,
        data: Any?,
        position: Int,
        dataSource: List<BaseItem>,
        payloads: List<Any>
    ) {
        data?.let {
            // Entry 0 gates the whole bind: if it is not a `TTFeedAd`, none of the three slots is
            // filled. The list must hold at least three entries; entries 1 and 2 may be null, and
            // `bindTitleAndImage` then skips that slot.
            if (it is List<*>) {
                (it[0] as? TTFeedAd)?.let { ad ->
                    bindTitleAndImage(
                        holder.getView(R.id.container1),
                        holder.getView(R.id.image_1),
                        holder.getView(R.id.tv_1),
                        ad
                    )
                    bindTitleAndImage(
                        holder.getView(R.id.container2),
                        holder.getView(R.id.image_2),
                        holder.getView(R.id.tv_2),
                        it[1] as TTFeedAd?
                    )
                    bindTitleAndImage(
                        holder.getView(R.id.container3),
                        holder.getView(R.id.image_3),
                        holder.getView(R.id.tv_3),
                        it[2] as TTFeedAd?
                    )
                }
            }
        }
    }

    /**
     * Returns before touching any view when the ad, image view or container is null; only the text
     * view is optional, so an ad can still show its picture without a caption.
     */
    private fun bindTitleAndImage(
        container: ViewGroup?,
        image: ImageView?,
        tv: TextView?,
        ttFeedAd: TTFeedAd?
    ) {
        if (ttFeedAd == null) {
            return
        }

        if (image == null) {
            return
        }

        if (container == null) {
            return
        }

        // The image, not the whole container, is passed as the clickable view, unlike the big-ad
        // item, which passes its entire row.
        ttFeedAd.registerViewForInteraction(
            container,
            image,
            object : TTNativeAd.AdInteractionListener {
                override fun onAdClicked(view: View?, ad: TTNativeAd?) {
                    this.sendLocalBroadcast("ON_CSJ_MODEL_AD_CLICKED")
                }

                override fun onAdCreativeClick(view: View?, ad: TTNativeAd?) {
                }

                override fun onAdShow(ad: TTNativeAd?) {
                }
            })

        // The first image is cast to a non-null `TTImage`, so every bound ad must carry at least
        // one image; Glide is scoped to the image view itself.
        val imageList = ttFeedAd.imageList
        val ttImage = imageList[0] as TTImage
        Glide.with(image).load(ttImage.imageUrl).into(image)

        tv?.let {
            it.text = ttFeedAd.description
        }
    }
}
