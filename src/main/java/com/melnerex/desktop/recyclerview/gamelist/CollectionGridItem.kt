/*
 * Renders one collected-article row in a RecyclerView list built on the BaseItem framework,
 * choosing a single-cover or multi-cover layout from how many cover images the row has. bindData
 * sends CollectionRowDTO rows to bindContent, which fills the title, read count, author, two time
 * strings and covers, then attaches two listeners. Tapping the row opens the detail screen for the
 * row's id. Tapping the cancel view removes the collection through ArticleCollectRepository, drops
 * the item from the shared source list and the adapter, and posts a refresh event on LiveEventBus.
 * bindCovers branches on the same cover count that layout uses.
 */
package com.melnerex.desktop.recyclerview.gamelist

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.view.ViewParent
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.RequestOptions
import com.melnerex.desktop.R
import com.melnerex.desktop.data.cache.ArticleCollectRepository
import com.melnerex.desktop.data.mode.CollectionRowDTO
import com.melnerex.desktop.module.channel.common.list.detail.InformationDetailActivity
import com.melnerex.universal.bus.LiveEventBus
import com.melnerex.universal.recyclerview.adapter.CommonAdapter
import com.melnerex.universal.recyclerview.holder.CommonViewHolder
import com.melnerex.universal.recyclerview.item.base.BaseItem
import com.melnerex.universal.utils.GlideUtils
import java.util.Locale

class CollectionGridItem : BaseItem {

    /**
     * The row's own id serves as the stable id; any other non-null data falls back to its
     * hashCode, and null gives 0.
     */
    override fun getId(data: Any?): Long {
        if (data is CollectionRowDTO) return data.id
        return (data?.hashCode() ?: 0).toLong()
    }

    override fun layout(position: Int, data: Any?, source: List<BaseItem>): Int {
        return when (data) {
            // Null data fails at once with a NullPointerException; a non-null value that isn't a
            // CollectionRowDTO fails the cast on the next step with a ClassCastException.
            null -> throw NullPointerException("null cannot be cast to non-null type com.melnerex.desktop.data.mode.CollectionRowDTO")
            else -> {
                data as CollectionRowDTO
                // Zero or one cover picks the single-image layout; two or more pick the
                // multi-image one, so 2 covers and 3 covers both give item_my_collection_3.
                if (data.coverImgs.size < 2) R.layout.item_my_collection_1 else R.layout.item_my_collection_3
            }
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
        // Null data leaves the holder untouched; for any other data the row is made clickable, but
        // only CollectionRowDTO gets its content bound.
        if (data == null) return
        holder.itemView.isClickable = true
        when (data) {
            is CollectionRowDTO -> bindContent(holder, data, position, adapter, source)
        }
    }

    private fun bindContent(
        holder: CommonViewHolder,
        dto: CollectionRowDTO,
        position: Int,
        adapter: RecyclerView.Adapter<*>,
        list: List<BaseItem>
    ) {
        // Most bind steps go through nullable lookups and skip a view that isn't found, but the
        // cancel view and the cover views are dereferenced directly.
        bindTitle(holder, dto)
        bindReadCount(dto, holder)
        bindAuthor(dto, holder)
        (holder.getView(R.id.sj) as TextView?)?.text = dto.publishTimeStr
        (holder.getView(R.id.sc) as TextView?)?.text = dto.durationStr
        bindCovers(dto, holder)
        bindListeners(holder, dto, position, adapter, list)
    }

    private fun bindListeners(
        holder: CommonViewHolder,
        dto: CollectionRowDTO,
        position: Int,
        adapter: RecyclerView.Adapter<*>?,
        list: List<BaseItem>
    ) {
        // Listeners are recreated on every bind, so each one captures the dto being bound now
        // rather than one left on a recycled holder.
        holder.itemView.setOnClickListener(CollectionClickListener(dto, position))
        // The cancel view's type here is non-null, so a layout without tv_cancel_collection makes
        // this call throw.
        holder.itemView.findViewById<TextView>(R.id.tv_cancel_collection)
            .setOnClickListener(CancelCollectionListener(dto, adapter, list, position))
    }

    /**
     * Opens the detail screen with the row's id and the position captured when the row was bound.
     */
    private class CollectionClickListener(private val dto: CollectionRowDTO, private val position: Int):View.OnClickListener {
        override fun onClick(view: View) {
            InformationDetailActivity.start(2, "",dto.id, position)
        }

    }


    private class CancelCollectionListener(private val dto: CollectionRowDTO, private val adapter: RecyclerView.Adapter<*>?, private val list: List<BaseItem>, private val position: Int):View.OnClickListener {
        override fun onClick(view: View) {
            // Reads the live adapter position from the view tree, because earlier removals shift
            // rows; this local shadows the position passed to the constructor.
            val position = adapterPositionOf(view)
            // NO_POSITION means the row is detached or between layouts, so the tap is ignored
            // before anything is removed.
            if (position == RecyclerView.NO_POSITION) return
            // The stored collection is removed first, and then the list and adapter are updated to
            // match.
            ArticleCollectRepository.removeCollectionById(dto.id)
            if (adapter == null) throw NullPointerException("null cannot be cast to non-null type com.melnerex.universal.recyclerview.adapter.CommonAdapter")
            (adapter as CommonAdapter).remove(list[position])
            adapter.notifyItemRemoved(position)
            // The constant 0 is posted on the refresh_collect channel so other observers of that
            // channel hear about the change.
            LiveEventBus.get().with("refresh_collect", Int::class.javaObjectType).post(0)
        }

        /**
         * Climbs from the tapped view through its parents up to the RecyclerView, so child ends as
         * the row's root view; with no RecyclerView ancestor it returns NO_POSITION.
         */
        private fun adapterPositionOf(view: View): Int {
            var child: View = view
            var parent: ViewParent? = view.parent
            while (parent is View && parent !is RecyclerView) {
                child = parent
                parent = child.parent
            }
            return (parent as? RecyclerView)?.getChildAdapterPosition(child) ?: RecyclerView.NO_POSITION
        }

    }

    private fun bindCovers(dto: CollectionRowDTO, holder: CommonViewHolder) {
        // One placeholder option set is shared by every cover load in this bind.
        val options: RequestOptions = GlideUtils.RequestOptions().placeholder(R.color.white)
        // A count of 0 hides the single image view and 1 shows it; 2 and 3 or more fill the
        // multi-image views, and covers past the third are ignored.
        when (dto.coverImgs.size) {
            0 -> (holder.getView(R.id.collect_img) as ImageView?)?.visibility = View.GONE
            1 -> {
                (holder.getView(R.id.collect_img) as ImageView?).also {
                    it?.visibility = View.VISIBLE
                    // Double quotes are stripped from the URL before loading; a null cover entry
                    // or a missing view throws here.
                    GlideUtils.with(it!!).load(dto.coverImgs[0]!!.replace("\"", "")).apply(options).into(it)
                }
            }
            2 -> {
                (holder.getView(R.id.collect_img_1) as ImageView?)
                    .also { first ->
                        (holder.getView(R.id.collect_img_2) as ImageView?).also {
                            // In the two-cover branch both URLs are loaded without stripping
                            // quotes, and collect_img_3 is not touched.
                            GlideUtils.with(first!!).load(dto.coverImgs[0])
                                .apply(options).into(first)
                            GlideUtils.with(it!!).load(dto.coverImgs[1])
                                .apply(options).into(it)
                        }
                    }
            }
            else -> {
                (holder.getView(R.id.collect_img_1) as ImageView?)
                    .also { first ->
                        (holder.getView(R.id.collect_img_2) as ImageView?)
                            .also { second ->
                                (holder.getView(R.id.collect_img_3) as ImageView?)
                                    .also { third ->
                                        GlideUtils.with(first!!)
                                            .load(dto.coverImgs[0]!!.replace("\"", ""))
                                            .apply(options).into(first)
                                        GlideUtils.with(second!!)
                                            .load(dto.coverImgs[1]!!.replace("\"", ""))
                                            .apply(options).into(second)
                                        GlideUtils.with(third!!)
                                            .load(dto.coverImgs[2]!!.replace("\"", ""))
                                            .apply(options).into(third)
                                    }
                            }
                    }
            }
        }
    }

    private fun bindAuthor(dto: CollectionRowDTO, holder: CommonViewHolder) {
        // A null or empty author hides the view; otherwise the text is set and the view made
        // visible again, since a recycled holder may have left it hidden.
        if (dto.authorName.isNullOrEmpty()) {
            (holder.getView(R.id.gj) as TextView?)?.also {
                it.visibility = View.GONE
            }
        } else {
            (holder.getView(R.id.gj) as TextView?)?.also {
                it.text = dto.authorName
            }
            (holder.getView(R.id.gj) as TextView?)?.also {
                it.visibility = View.VISIBLE
            }
        }
    }

    private fun bindReadCount(dto: CollectionRowDTO, holder: CommonViewHolder) {
        // Only positive counts are shown, e.g. 1200 becomes "1200阅读"; zero or below hides the
        // view, so a recycled row shows no old count.
        if (dto.readCount > 0) {
            (holder.getView(R.id.readcount) as TextView?)?.also {
                it.text = String.format(Locale.getDefault(), "%s阅读", dto.readCount.toString())
                it.visibility = View.VISIBLE
            }
        } else {
            (holder.getView(R.id.readcount) as TextView?)?.also {
                it.visibility = View.GONE
            }
        }
    }

    private fun bindTitle(holder: CommonViewHolder, dto: CollectionRowDTO) {
        (holder.getView(R.id.art_title) as TextView?)?.also {
            it.text = dto.title
            // The same opaque ARGB color is set on every bind, replacing any color left on a
            // recycled view.
            it.setTextColor(0xFF333333.toInt())
        }
    }


}
