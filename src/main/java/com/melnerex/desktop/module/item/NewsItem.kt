/*
 * Shows a NewsArticleRowDTO as a RecyclerView row, picking one of three layouts by its cover
 * count, then filling title, read count, publish time, covers and the click handler through
 * bindAll. The title colour depends on whether RewardRepository reports the article id. A click
 * posts the article on LiveEventBus under "news_item_click", saves it to NewsArticleCache and
 * opens InformationDetailActivity.
 */
package com.melnerex.desktop.module.item

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.melnerex.apiclient.apis.news.models.NewsArticleRowDTO
import com.melnerex.desktop.R
import com.melnerex.desktop.data.cache.NewsArticleCache
import com.melnerex.desktop.data.cache.RewardRepository
import com.melnerex.desktop.module.channel.common.list.detail.InformationDetailActivity
import com.melnerex.universal.aspect.annotations.Debounce
import com.melnerex.universal.bus.LiveEventBus
import com.melnerex.universal.extentions.dp2px
import com.melnerex.universal.extentions.getColor
import com.melnerex.universal.extentions.launchMain
import com.melnerex.universal.glidetransform.GlideRoundTransform
import com.melnerex.universal.recyclerview.holder.CommonViewHolder
import com.melnerex.universal.recyclerview.item.base.BaseItem
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NewsItem : BaseItem {
    /**
     * Uses the article id for articles, the hashCode for any other object, and 0 for null.
     */
    override fun getId(t: Any?): Long {
        return if (t is NewsArticleRowDTO) t.id else t?.hashCode()?.toLong() ?: 0L
    }

    override fun layout(i: Int, data: Any?, source: List<BaseItem>): Int {
        var layout = R.layout.item_news_3
        // This cast throws for null or non-article data, so only NewsArticleRowDTO items may reach
        // this item.
        val itemData = data as NewsArticleRowDTO
        // Cover counts map to layouts as follows: 0 or 1 gives item_news_1, exactly 2 gives
        // item_news_2, and 3 or more gives item_news_3. For example, four covers still use
        // item_news_3, and only the first three are loaded.
        if (itemData.coverImgs.size < 2) {
            layout = R.layout.item_news_1
        } else if (itemData.coverImgs.size in 2..2) {
            layout = R.layout.item_news_2
        }
        return layout
    }


    override fun bindData(
        adapter: RecyclerView.Adapter<*>,
        holder: CommonViewHolder,
        item: Any?,
        position: Int,
        source: List<BaseItem>,
        payloads: List<Any>
    ) {
        if (item == null) return
        holder.itemView.isClickable = true
        if (item is NewsArticleRowDTO)
            bindAll(
                holder,
                item,
                position
            )
    }

    private fun bindAll(holder: CommonViewHolder, item: NewsArticleRowDTO, position: Int) {
        bindTitle(holder, item)
        bindReadCount(item, holder)
        (holder.getView(R.id.sj) as TextView?)?.text = item.publishTimeStr
        bindCovers(item, holder)
        bindClick(holder, item, position)
    }

    private fun bindClick(holder: CommonViewHolder, item: NewsArticleRowDTO, position: Int) {
        holder.itemView.setOnClickListener(NewsClickListener(item, position))
    }

    /**
     * Fills as many slots as the layout picked in layout() provides: one, two, or the first three
     * covers. Any ImageView missing from the inflated layout is skipped.
     */
    private fun bindCovers(item: NewsArticleRowDTO, holder: CommonViewHolder) {
        if (item.coverImgs.isEmpty()) {
            return
        }
        if (item.coverImgs.size == 1) {
            val imgView = holder.getView(R.id.img_1) as ImageView? ?: return
            imgView.visibility = View.VISIBLE
            loadCover(holder, item.coverImgs[0], imgView)
        } else if (item.coverImgs.size == 2) {
            (holder.getView(R.id.img_1) as ImageView?)?.let {
                loadCover(
                    holder,
                    item.coverImgs[0],
                    it
                )
            }
            (holder.getView(R.id.img_2) as ImageView?)?.let {
                loadCover(
                    holder,
                    item.coverImgs[1],
                    it
                )
            }
        } else if (item.coverImgs.size >= 3) {
            (holder.getView(R.id.img_1) as ImageView?)?.let {
                loadCover(
                    holder,
                    item.coverImgs[0],
                    it
                )
            }
            (holder.getView(R.id.img_2) as ImageView?)?.let {
                loadCover(
                    holder,
                    item.coverImgs[1],
                    it
                )
            }
            (holder.getView(R.id.img_3) as ImageView?)?.let {
                loadCover(
                    holder,
                    item.coverImgs[2],
                    it
                )
            }
        }
    }

    private fun loadCover(holder: CommonViewHolder, cover: String, imgView: ImageView) {
        // Memory caching is skipped while the source and the result both go to disk. The image is
        // requested at 108 by 72 dp, shaped by GlideRoundTransform(6), and shows a colour
        // placeholder while loading and an error drawable on failure.
        Glide.with(holder.context)
            .asDrawable()
            .load(cover)
            .apply(
                RequestOptions()
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .dontTransform()
                    .dontAnimate()
                    .override(dp2px(108f), dp2px(72f))
                    .placeholder(R.color.icon_img_loading)
                    .error(R.drawable.icon_img_error)
                    .transform(GlideRoundTransform(6))
            )
            .into(imgView)
    }

    private fun bindReadCount(item: NewsArticleRowDTO, holder: CommonViewHolder) {
        // Counts of zero or less hide the view with GONE, so a recycled holder always gets its
        // visibility reset; for example, a count of 1200 is shown as "1200" followed by the
        // suffix.
        if (item.readCount > 0) {
            (holder.getView(R.id.readcount) as TextView?)?.let {
                it.text =
                    String.format(Locale.getDefault(), "%s阅读", item.readCount.toString())
                it.visibility = View.VISIBLE
            }
        } else {
            (holder.getView(R.id.readcount) as TextView?)?.visibility = View.GONE
        }
    }

    private fun bindTitle(holder: CommonViewHolder, item: NewsArticleRowDTO) {
        // The view lookup and the reward check both run under withContext(Dispatchers.Main), so
        // the text and colour are set on the main thread. If art_title is absent, the coroutine
        // ends without changing anything.
        launchMain {
            val titleView =
                withContext(Dispatchers.Main) { holder.getView(R.id.art_title) as TextView? }
                    ?: return@launchMain
            titleView.text = item.title
            // articles known to RewardRepository get the grey title color
            titleView.setTextColor(
                withContext(Dispatchers.Main) {
                    if (RewardRepository.isRewarded(item.id)) {
                        getColor(R.color.textGray)
                    } else {
                        getColor(R.color.textcolor)
                    }
                }
            )
        }
    }

    private class NewsClickListener(val dto: NewsArticleRowDTO, val i: Int) :
        View.OnClickListener {
        @Debounce(800L)
        override fun onClick(v: View?) {
            // The article is posted on the bus, then cached, and then the detail screen starts
            // with 2, the type as text, the article id and the row position captured when the
            // listener was bound.
            dto?.run { LiveEventBus.get().with("news_item_click", NewsArticleRowDTO::class.java).post(this) }
            NewsArticleCache.saveArticle(dto)
            InformationDetailActivity.start(2, dto.type.toString(), dto.id, i)
        }
    }
}
