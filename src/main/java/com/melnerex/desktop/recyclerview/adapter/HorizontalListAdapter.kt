/*
 * Shows a horizontal row of games whose ids are held as strings, matching each id against the game
 * list that CmGameControl.loadGameList passes to its callback. updateDataList replaces the ids and
 * rebinds every row. onBindViewHolder then finds the matching GameInfo, loads its square icon
 * cropped to a circle, sets its name and makes a tap start the game through
 * CmGameControl.playGame. A row whose id has no matching game is left as inflated.
 */
package com.melnerex.desktop.recyclerview.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.cmcm.cmgame.gamedata.bean.GameInfo
import com.melnerex.desktop.R
import com.melnerex.desktop.cmgame.CmGameControl
import com.melnerex.universal.extentions.dp2px

public class HorizontalListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
  /**
   * Set from the parent in inflateViewHolder, so reading it before the first row is created throws
   * because it is lateinit.
   */
  private lateinit var mContext: Context

  private val dataList = mutableListOf<String>()

  /**
   * The view parameter is nullable only in its type, and the !! throws if null is passed.
   */
  class ViewHolder(view: View?) : RecyclerView.ViewHolder(view!!) {}

  fun updateDataList(dataList: List<String>) {
    // Clearing and then adding keeps the same list instance. notifyDataSetChanged then makes every
    // visible row rebind with the new ids.
    this.dataList.clear()
    this.dataList.addAll(dataList)
    notifyDataSetChanged()
  }

  override fun onCreateViewHolder(group: ViewGroup, position: Int): RecyclerView.ViewHolder {
    return inflateViewHolder(group, position)
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val gameId = dataList[position]
    CmGameControl.loadGameList {
      // find returns the first game with an equal id, or null, and apply runs only when there is a
      // match.
      it.find { again -> again.gameId == gameId }?.apply {
        // The last item gets an extra end margin.
        if (position == dataList.size - 1) {
          val llContainer = holder.itemView.findViewById<LinearLayout>(R.id.ll_container)
          val llContainerLp = llContainer.layoutParams as LinearLayout.LayoutParams
          llContainerLp.marginEnd = 15f.dp2px()
          llContainer.layoutParams = llContainerLp
        }

        // The icon is cropped to a circle and cached on disk in every form. The colour placeholder
        // shows while it loads, and the error drawable shows if loading fails.
        Glide.with(holder.itemView).load(this.iconUrlSquare)
          .apply(
            RequestOptions.bitmapTransform(CircleCrop())
              .diskCacheStrategy(DiskCacheStrategy.ALL)
              .placeholder(R.color.icon_img_loading)
              .error(R.drawable.icon_img_error)
          )
          .into(holder.itemView.findViewById<ImageView>(R.id.iv_cm_game_icon))

        holder.itemView.findViewById<TextView>(R.id.tv_cm_game_name).text = this.name
        // The listener captures this GameInfo, so a tap starts the game bound to this row.
        holder.itemView.setOnClickListener {
          launchGame(this)
        }
      }
    }
  }

  override fun getItemCount(): Int {
    return dataList.size
  }

  private fun inflateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    mContext = parent.context
    val view = LayoutInflater.from(mContext).inflate(R.layout.item_horizontal_list, parent, false)
    return ViewHolder(view)
  }

  private fun launchGame(info: GameInfo) {
    CmGameControl.playGame(info)
  }
}
