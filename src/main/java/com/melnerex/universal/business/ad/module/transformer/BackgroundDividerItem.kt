/*
 * Renders a plain spacer row in a RecyclerView. Its height and background color come from a Config
 * bound as the data, and createConfig supplies the defaults. bindData changes the view only where
 * a value differs.
 */
package com.melnerex.universal.business.ad.module.transformer

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView
import com.melnerex.universal.R
import com.melnerex.universal.recyclerview.holder.CommonViewHolder
import com.melnerex.universal.recyclerview.item.base.BaseItem

class BackgroundDividerItem : BaseItem {
    override fun bindData(
        adapter: RecyclerView.Adapter<*>,
        holder: CommonViewHolder,
        data: Any?,
        position: Int,
        source: List<BaseItem>,
        payloads: List<Any>
    ) {
        // Data of any other type leaves the recycled view unchanged.
        if (data is Config) {
            holder.itemView.apply {
                // The height check means requestLayout runs only when the size actually changes on
                // a rebind.
                if (this.layoutParams.height != data.height) {
                    this.layoutParams.height = data.height
                    requestLayout()
                }
                // A background that is not a ColorDrawable, including null, is always replaced. A
                // ColorDrawable is replaced only when its color differs.
                background.let<Drawable?, Unit> {
                    if (it is ColorDrawable) {
                        if (it.color != data.color) {
                            setBackgroundColor(data.color)
                        }
                    } else {
                        setBackgroundColor(data.color)
                    }
                }
            }
        }
    }

    override fun layout(position: Int, data: Any?, source: List<BaseItem>): Int {
        return R.layout.layout_background_divider_item
    }

    data class Config(@ColorInt val color: Int, val height: Int)

    companion object {
        /**
         * The default height of 5 goes straight into layoutParams.height, so it is in pixels, not
         * dp.
         */
        fun createConfig(
            @ColorInt color: Int = com.melnerex.universal.extentions.getColor(R.color.divide_bg),
            height: Int = 5,
        ): Config {
            return Config(
                color = color,
                height = height
            )
        }
    }
}
