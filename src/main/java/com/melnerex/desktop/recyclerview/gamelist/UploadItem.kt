/*
 * Draws a placeholder cell for a works list in one of two modes, fixed at construction. Mode 0
 * shows an upload prompt, and tapping its icon routes to the upload screen. Any other mode shows
 * an empty-state message and sets no listener. The bound data is ignored, and the item serves as
 * its own click listener.
 */
package com.melnerex.desktop.recyclerview.gamelist

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.melnerex.desktop.R
import com.melnerex.universal.recyclerview.holder.CommonViewHolder
import com.melnerex.universal.recyclerview.item.base.BaseItem

class UploadItem(private val mode: Int) : View.OnClickListener, BaseItem {

    override fun getId(data: Any?): Long = super.getId(data)

    override fun visible(item: BaseItem, source: List<BaseItem>): Boolean = super.visible(item, source)


    override fun bindData(adapter: RecyclerView.Adapter<*>, holder: CommonViewHolder, data: Any?, position: Int, source: List<BaseItem>, payloads: List<Any>) {
        holder.itemView.findViewById<ImageView>(R.id.iv_upload)?.let {iv ->
            if (mode == 0) {
                iv.setImageResource(R.drawable.icon_plus)
                // Only mode 0 attaches the item itself as the icon's listener.
                iv.setOnClickListener(this)
            } else {
                iv.setImageResource(R.drawable.icon_no_img)
            }
        }

        holder.itemView.findViewById<ImageView>(R.id.iv_cover)?.let {iv ->
            if (mode == 0) {
                iv.setImageResource(R.drawable.icon_upload_background)
            } else {
                iv.setImageResource(R.drawable.shape_no_img_background)
            }
        }

        holder.itemView.findViewById<TextView>(R.id.tv_describe)?.let { tv ->
            if (mode == 0) {
                tv.text = "上传图片或视频"
            } else {
                tv.text = "您还没有上传作品"
            }
        }
    }

    override fun onClick(v: View?) {
        v?.let {
            // The id check confines routing to the upload icon, since the item is a general
            // OnClickListener.
            if (v.id == R.id.iv_upload) {
                ARouter.getInstance()
                    .build("/view/activity/upload_works")
                    .navigation()
            }
        }
    }


    @LayoutRes
    override fun layout(position: Int, data: Any?, source: List<BaseItem>): Int {
        return R.layout.item_my_work_default_upload
    }
}
