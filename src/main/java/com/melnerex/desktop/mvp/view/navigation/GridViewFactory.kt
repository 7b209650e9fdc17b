/*
 * Builds cells for a GridLayout. Each cell is a vertical LinearLayout placed at a given row and
 * column with a top margin in dp, and it holds either an image above a label or any view the
 * caller supplies. The image comes either from a URL loaded by Glide or from a drawable resource;
 * both variants share the same text styling and placement steps. Every builder adds the cell to
 * the grid itself and returns it, so callers must not add it to a parent again.
 */
package com.melnerex.desktop.mvp.view.navigation

import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.gridlayout.widget.GridLayout
import com.bumptech.glide.Glide
import com.melnerex.universal.extentions.dp2px
import com.melnerex.universal.extentions.glideRoundTransformOptions

class GridViewFactory() {

    /**
     * Carries a display name, a drawable resource and a callback to run; id is mutable and
     * defaults to 0.
     */
    data class GridBean(val name: String, val source: Int, val callback: () -> Unit, var id: Int = 0)//图片类型
    data class GridBean2(val name: String, val sourceUrl: String, val callback: () -> Unit, var id: Int = 0)//地址类型

    companion object GridItemCreator {


        /**
         * 字符类型（网络图片）
         */
        fun createImageTextItem(
            activity: ComponentActivity,
            gridLayout: GridLayout,
            name: String,
            sourceUrl: String,
            row: Int,
            column: Int,
            gridTopMargin: Float,
            imgTopMargin: Float,
            imgWidth: Float,
            imgHeight: Float,
            textTopMargin: Float,
            textColor: String,
            textSize: Float
        ): LinearLayout {
            // All size and margin arguments are in dp and pass through dp2px, while textSize is in
            // sp. For example, imgWidth 48f gives a 48 dp wide image at any screen density.
            val layout = createColumnLayout(activity)
            val imageView = ImageView(activity).apply {
                layoutParams = LinearLayout.LayoutParams(dp2px(imgWidth), dp2px(imgHeight)).apply {
                    gravity = Gravity.CENTER_HORIZONTAL
                    setMargins(0, dp2px(imgTopMargin), 0, 0)
                }
                // Glide loads the URL asynchronously for this view and applies
                // glideRoundTransformOptions; the cell is returned before the image arrives.
                Glide.with(this).load(sourceUrl).apply(glideRoundTransformOptions).into(this)
            }

            val textView = TextView(activity).apply {
                layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    gravity = Gravity.CENTER_HORIZONTAL
                    setMargins(0, dp2px(textTopMargin), 0, 0)
                }
                text = name
                // textColor must be a format Color.parseColor accepts, such as "#RRGGBB"; anything
                // else throws IllegalArgumentException.
                setTextColor(Color.parseColor(textColor))
                setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
            }
            layout.apply {
                addView(imageView)
                addView(textView)
            }
            // The grid params passed here replace the layout params that createColumnLayout set on
            // the cell.
            gridLayout.addView(
                layout,
                buildLayoutParams(
                    gridTopMargin,
                    row,
                    column
                )
            )
            return layout
        }

        /**
         * 资源图片
         */
        fun createImageResourceItem(
            activity: ComponentActivity,
            gridLayout: GridLayout,
            name: String,
            imgId: Int,
            row: Int,
            column: Int,
            gridTopMargin: Float,
            imgTopMargin: Float,
            imgWidth: Float,
            imgHeight: Float,
            textTopMargin: Float,
            textColor: String,
            textSize: Float
        ): LinearLayout {
            // Same structure as createImageTextItem, but the image is set synchronously from a
            // resource id.
            val layout = createColumnLayout(activity)
            val imageView = ImageView(activity).apply {
                layoutParams = LinearLayout.LayoutParams(dp2px(imgWidth), dp2px(imgHeight)).apply {
                    gravity = Gravity.CENTER_HORIZONTAL
                    setMargins(0, dp2px(imgTopMargin), 0, 0)
                }
                setImageResource(imgId)
            }

            val textView = TextView(activity).apply {
                layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    gravity = Gravity.CENTER_HORIZONTAL
                    setMargins(0, dp2px(textTopMargin), 0, 0)
                }
                text = name
                setTextColor(Color.parseColor(textColor))
                setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
            }
            layout.apply {
                addView(imageView)
                addView(textView)
            }
            gridLayout.addView(
                layout,
                buildLayoutParams(
                    gridTopMargin,
                    row,
                    column
                )
            )
            return layout
        }

        fun addChildView(
            activity: ComponentActivity,
            gridLayout: GridLayout,
            row: Int,
            column: Int,
            topMargin: Float,
            child: View
        ): LinearLayout {
            // Wrapping gives the child the same row, column, weight and margin handling as the
            // image items; the child must not already have a parent.
            val itemView = createColumnLayout(activity)
            itemView.apply {
                addView(child)
            }
            gridLayout.addView(
                itemView,
                buildLayoutParams(
                    topMargin,
                    row,
                    column
                )
            )
            return itemView
        }

        private fun createColumnLayout(activity: ComponentActivity): LinearLayout {
            return LinearLayout(activity).apply {
                layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT)
                orientation = LinearLayout.VERTICAL
            }
        }

        private fun buildLayoutParams(
            topMargin: Float,
            row: Int,
            column: Int
        ): GridLayout.LayoutParams {
            // Weight 1 on both axes makes the grid share spare space evenly. For example, three
            // cells in a row each get a third of the extra width.
            val rowSpec = GridLayout.spec(row, 1f)
            val columnSpec = GridLayout.spec(column, 1f)
            return GridLayout.LayoutParams(rowSpec, columnSpec).apply {
                setMargins(0, dp2px(topMargin), 0, 0)
            }
        }

    }


}
