/*
 * Shows a fixed list of image URLs, loading one image per row through Glide with a gray
 * placeholder.
 */
package com.melnerex.desktop.adapter

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.wj.ui.base.viewhoder.CustomVhoder
import com.melnerex.desktop.R
import com.melnerex.universal.utils.GlideUtils

class ImagesAdapter(private var imageUrls: List<String>) :
    BaseAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // This call is made only to set up inflater and glide, which the next line and binding
        // rely on; the holder it returns is discarded.
        super.onCreateViewHolder(parent, viewType)
        val view = inflater!!.inflate(R.layout.item_image_view, parent, false)
        return CustomVhoder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Adds the base row click listener for this position.
        super.onBindViewHolder(holder, position)
        glide!!.load(imageUrls[position])
            .apply(GlideUtils.RequestOptions().placeholder(R.color.bg_gray))
            .into(holder.itemView.findViewById<ImageView>(R.id.default_splash_img))
    }

    override fun getItemCount(): Int {
        return imageUrls.size
    }
}
