/*
 * Binds news article rows into item_news views. Setting articles updates count. bindVH fills the
 * title, read count, author, time and covers for one position. An article with exactly one cover
 * uses a single ImageView, and any other count uses a nested three-column ImagesAdapter grid.
 * Outside code can set the companion flag newsTipPending to show a tip once on the first row;
 * bindVH clears the flag and hides the tip after a delay.
 */
package com.melnerex.desktop.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.abase.view.weight.RecyclerSpace
import com.wj.ui.base.viewhoder.CustomVhoder
import com.melnerex.apiclient.apis.news.models.NewsArticleRowDTO
import com.melnerex.desktop.R
import com.melnerex.universal.extentions.postDelayed
import com.melnerex.universal.recyclerview.adapter.FootAdapter
import com.melnerex.universal.utils.GlideUtils
import com.melnerex.universal.widget.CustomGridLayoutManager

class AdAdapter : FootAdapter() {
    var articles: java.util.ArrayList<NewsArticleRowDTO>? = null
        set(value) {
            field = value
            // count tracks the list size and falls to 0 when articles is set to null, so a list of
            // 8 sets it to 8.
            count = value?.size ?: 0
        }
    /**
     * A single shared decoration instance lets each bind remove the same object before adding it
     * again.
     */
    private val itemSpace = RecyclerSpace(5)

    override fun bindVH(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as CustomVhoder
        vh.itemView.findViewById<TextView>(R.id.art_title).setText(articles!![position].title)
        // The read-count label shows only for positive counts and is hidden for 0 or less; a count
        // of 120 shows 120 followed by the fixed suffix.
        if (articles?.get(position)!!.readCount > 0) {
            vh.itemView.findViewById<TextView>(R.id.readcount).setText(articles?.get(position)!!.readCount.toString() + "阅读")
            vh.itemView.findViewById<TextView>(R.id.readcount).visibility = View.VISIBLE
        }
        else {
            vh.itemView.findViewById<TextView>(R.id.readcount).visibility = View.GONE
        }
        if (articles?.get(position)!!.authorName.isNullOrEmpty()) {
            vh.itemView.findViewById<TextView>(R.id.gj).visibility = View.GONE
        }
        else {
            vh.itemView.findViewById<TextView>(R.id.gj).setText(articles?.get(position)!!.authorName)
            vh.itemView.findViewById<TextView>(R.id.gj).visibility = View.VISIBLE
        }
        vh.itemView.findViewById<TextView>(R.id.sj).setText(articles?.get(position)!!.publishTimeStr)
        // Exactly one cover uses the single ImageView, while any other count, including zero, uses
        // the grid.
        if(articles?.get(position)!!.coverImgs.size==1){
            vh.itemView.findViewById<RecyclerView>(R.id.imgs).visibility = View.GONE
            vh.itemView.findViewById<ImageView>(R.id.img_1).visibility = View.VISIBLE
            glide!!.load(articles?.get(position)!!.coverImgs.get(0))
                .apply(GlideUtils.RequestOptions()
                    .placeholder(R.color.white))
                .into(vh.itemView.findViewById<ImageView>(R.id.img_1))
        }
        else{
            vh.itemView.findViewById<RecyclerView>(R.id.imgs).visibility = View.VISIBLE
            vh.itemView.findViewById<ImageView>(R.id.img_1).visibility = View.GONE
            // Rows are rebound when reused, so removing the decoration first keeps the grid from
            // stacking a second copy of the spacing.
            vh.itemView.findViewById<RecyclerView>(R.id.imgs).removeItemDecoration(itemSpace)
            vh.itemView.findViewById<RecyclerView>(R.id.imgs).addItemDecoration(itemSpace)
            val gridAdapter = ImagesAdapter(articles?.get(position)!!.coverImgs)
            // Clicks on grid images go to the same listener as the row.
            gridAdapter.onItemClickListener = onItemClickListener
            vh.itemView.findViewById<RecyclerView>(R.id.imgs).adapter = gridAdapter

            vh.itemView.findViewById<RecyclerView>(R.id.imgs).layoutManager = CustomGridLayoutManager(context, 3).setScrollEnabled(false)
            (vh.itemView.findViewById<RecyclerView>(R.id.imgs).itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }

        // Only position 0 shows the tip, and clearing the flag keeps later binds from showing it
        // until the flag is set again.
        if (newsTipPending && position==0){
            vh.itemView.findViewById<TextView>(R.id.news_tv).visibility = View.VISIBLE
            newsTipPending = false
            // Hide the tip again after three seconds
            postDelayed(3000){
                vh.itemView.findViewById<TextView>(R.id.news_tv).visibility = View.GONE
            }
        }
    }

    override fun creatdVH(parent: ViewGroup, position: Int): RecyclerView.ViewHolder {
        val view = inflater?.inflate(R.layout.item_news,null)
        return CustomVhoder(view!!)
    }

    companion object {
        // When set, the first item shows the news tip once
        var newsTipPending:Boolean =false
    }
}
