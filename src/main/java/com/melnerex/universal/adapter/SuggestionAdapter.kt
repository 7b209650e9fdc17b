/*
 * Binds a list of feedback records into RecyclerView rows. Each row shows the feedback text after
 * a coloured label, up to three feedback images in a one-row grid, and the submit time. When the
 * record's state is "Replied", it also shows a reply block with the replier name, reply text,
 * reply images and reply time. creatdVH must run before bindVH because it sets themeId, which the
 * image click listeners pass to PictureSelector. The adapter and manager fields are replaced on
 * every bind.
 */
package com.melnerex.universal.adapter

import android.app.Activity
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.abase.util.AbStrUtil
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.melnerex.apiclient.apis.adcamp.models.FeelBackListRsp
import com.melnerex.universal.R
import com.melnerex.universal.recyclerview.adapter.FootAdapter
import com.melnerex.universal.widget.GlideEngine

class SuggestionAdapter(): FootAdapter() {
        /**
         * Line limit restored on the title when a tap finds it is not ellipsized.
         */
        private val LINES = 1
    private var adapter: SugImageAdapter? = null
     /**
      * The setter needs a non-null list, and it copies the list size into the inherited count, so
      * assigning a new list updates both.
      */
     var arts:  ArrayList<FeelBackListRsp>? = null
        set(value) {
            field = value
            count = field!!.size
        }
    private var themeId = 0
    private var manager: GridLayoutManager? = null
    /**
     * Assigns through the property so the setter also fills count.
     */
    constructor(arts: ArrayList<FeelBackListRsp>):this() {
        this.arts = arts
    }

    /**
     * themeId is set here rather than in bindVH, so it already holds the picture style by the time
     * any image click listener reads it.
     */
    override fun creatdVH(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        themeId = R.style.picture_white_style
        val view = LayoutInflater.from(context).inflate(R.layout.suggestion_item_layout, parent, false)
        return ViewHolder(view)
    }

    override fun bindVH(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ViewHolder).apply {
        // The span below covers indices 0 to 5, exactly the five characters of this fixed label.
        // Because it is EXCLUSIVE_EXCLUSIVE, the topic text appended later is not coloured.
        val builder: SpannableStringBuilder = SpannableStringBuilder("我的反馈：")
            //ForegroundColorSpan 为文字前景色
            val fcsRed = ForegroundColorSpan(context!!.resources.getColor(R.color.subjectColor))
            //利用setSpan方法把样式加入到builder里面
            builder.setSpan(
                    fcsRed,
                    0,
                    5,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            itemView.findViewById<TextView>(R.id.suggestion_title).setText(builder.append(arts!![position].topicContent.toString()))
            // Tapping toggles the title. A positive ellipsis count on the last laid-out line means
            // the text is cut off, so maxHeight is set to the screen height, which replaces the
            // line limit and lets the text expand. Otherwise the title collapses back to LINES
            // lines.
            itemView.findViewById<TextView>(R.id.suggestion_title).setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    val ellipsisCount = itemView.findViewById<TextView>(R.id.suggestion_title)
                            .layout.getEllipsisCount(itemView.findViewById<TextView>(R.id.suggestion_title).lineCount - 1)
                    itemView.findViewById<TextView>(R.id.suggestion_title)
                            .layout.getEllipsisCount(itemView.findViewById<TextView>(R.id.suggestion_title).lineCount - 1)
                    if (ellipsisCount > 0) {
                        itemView.findViewById<TextView>(R.id.suggestion_title).maxHeight =
                                context!!.resources.displayMetrics.heightPixels
                    } else {
                        itemView.findViewById<TextView>(R.id.suggestion_title).maxLines = LINES
                    }
                }
            })
            // The three topic image fields must be non-null. The image grid is hidden only when
            // all three are empty. Because holders are recycled, the else branch must set VISIBLE
            // again.
            if (arts!![position].topicImg1!!.isEmpty() && arts!![position].topicImg2!!.isEmpty() && arts!![position].topicImg3!!.isEmpty())
                lin_sugImg.visibility = View.GONE
            else{
                lin_sugImg.visibility = View.VISIBLE
                var selectList:ArrayList<LocalMedia> = ArrayList()
                val media = LocalMedia()

                // Paths are added in the order img1, img2, img3, so a tapped grid position indexes
                // the same entry in selectList for the preview. For example, with img1 "a", img2
                // "" and img3 "c", the list holds two entries: a at index 0 and c at index 1.
                if (!AbStrUtil.isEmpty(arts!![position].topicImg1!!.toString())) {
                    media.path = arts!![position].topicImg1!!
                    selectList.add(media)
                }
                if (!AbStrUtil.isEmpty(arts!![position].topicImg2!!.toString())) {
                    val media1 = LocalMedia()
                    media1.path = arts!![position].topicImg2!!
                    selectList.add(media1)
                }
                if (!AbStrUtil.isEmpty(arts!![position].topicImg3!!.toString())) {
                    val media1 = LocalMedia()
                    media1.path = arts!![position].topicImg3!!
                    selectList.add(media1)
                }

                // The span count equals the number of images, so all of them sit in a single row.
                // With two images, there are two columns.
                manager = GridLayoutManager(context, selectList.size, GridLayoutManager.VERTICAL,
                        false)
                lin_sugImg.layoutManager = manager
                // A new SugImageAdapter is made for every bind. The shared adapter and manager
                // fields therefore only hold the most recently bound row's objects, while each
                // inner RecyclerView keeps its own.
                adapter = SugImageAdapter(context)
                adapter!!.setList(selectList)
                lin_sugImg.adapter = adapter
                // The listener captures this row's selectList, so selPosition indexes the list
                // passed to setList. Only TYPE_IMAGE opens the external preview, and other types
                // do nothing. The preview casts context to Activity, so this adapter must be
                // hosted in an Activity context.
                adapter!!.setOnItemClickListener(object :SugImageAdapter.OnItemClickListener{
                    override fun onItemClick(selPosition: Int, v: View?) {
                        if (selectList.isNotEmpty()) {
                            val media = selectList[selPosition]
                            val mimeType = media.path.let { PictureMimeType.getMimeType(it) }
                            when (mimeType) {
                                PictureConfig.TYPE_IMAGE -> // 预览图片
                                    PictureSelector.create(context as Activity)
                                            .themeStyle(themeId) // xml设置主题
                                            .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎
                                            .openExternalPreview(selPosition, selectList)

                            }
                        }
                    }

                })
            }
            submitTime.setText(arts!![position].addTime.toString())
            // Any state other than "Replied" hides the reply block and the divider. This also
            // resets recycled rows that showed a reply before.
            if (arts!![position].topicState.value == "Replied"){
                lin_reply.visibility = View.VISIBLE
                divider.visibility = View.VISIBLE

                // The span length follows the name plus the full-width colon. For example, a name
                // "Admin" gives "Admin：" of length 6, so indices 0 to 6 are coloured and the
                // appended reply text is not.
                val replyName = arts!![position].replySysName + "："
                val builder1 = SpannableStringBuilder(replyName)
                //ForegroundColorSpan 为文字前景色
                val fcsRed = ForegroundColorSpan(context!!.resources.getColor(R.color.subjectColor))
                //利用setSpan方法把样式加入到builder1里面
                builder1.setSpan(
                        fcsRed,
                        0,
                        replyName.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                ReplyContent.setText(builder1.append(arts!![position].replyContent.toString()))
                // The same rule as for topic images applies: all three reply fields must be
                // non-null, and the grid is hidden only when all three are empty.
                if (arts!![position].replyImg1!!.isEmpty() && arts!![position].replyImg2!!.isEmpty() && arts!![position].replyImg3!!.isEmpty()){
                    lin_replyImg.visibility = View.GONE
                }else{
                    lin_replyImg.visibility = View.VISIBLE
                    var selectList:ArrayList<LocalMedia> = ArrayList()
                    val media = LocalMedia()

                    // The order is kept as replyImg1, replyImg2, replyImg3, so grid positions
                    // match the preview list.
                    if (!AbStrUtil.isEmpty(arts!![position].replyImg1!!.toString())) {
                        media.path = arts!![position].replyImg1!!
                        selectList.add(media)
                    }
                    if (!AbStrUtil.isEmpty(arts!![position].replyImg2!!.toString())) {
                        val media1 = LocalMedia()
                        media1.path = arts!![position].replyImg2!!
                        selectList.add(media1)
                    }
                    if (!AbStrUtil.isEmpty(arts!![position].replyImg3!!.toString())) {
                        val media1 = LocalMedia()
                        media1.path = arts!![position].replyImg3!!
                        selectList.add(media1)
                    }

                    // One column per reply image, kept in a single row.
                    manager = GridLayoutManager(context, selectList.size, GridLayoutManager.VERTICAL,
                            false)
                    lin_replyImg.layoutManager = manager
                    adapter = SugImageAdapter(context)
                    adapter!!.setList(selectList)
                    lin_replyImg.adapter = adapter
                    // This listener reads this row's reply selectList and opens the preview at the
                    // tapped index when the path's mime type is an image.
                    adapter!!.setOnItemClickListener(object :SugImageAdapter.OnItemClickListener{
                        override fun onItemClick(selPosition: Int, v: View?) {
                            if (selectList.isNotEmpty()) {
                                val media = selectList[selPosition]
                                val mimeType = media.path.let { PictureMimeType.getMimeType(it) }
                                when (mimeType) {
                                    PictureConfig.TYPE_IMAGE -> // 预览图片
                                        PictureSelector.create(context as Activity)
                                                .themeStyle(themeId) // xml设置主题
                                                .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎
                                                .openExternalPreview(selPosition, selectList)

                                }
                            }
                        }

                    })
                }
                // Reply time is set only inside the replied branch, and its view is hidden along
                // with lin_reply otherwise.
                ReplyTime.setText(arts!![position].replyTime.toString())
            } else {
                lin_reply.visibility = View.GONE
                divider.visibility = View.GONE
            }
        }
    }

    /**
     * Looks up the row's child views once per holder. bindVH reads them through apply on the cast
     * holder.
     */
    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        val suggestionTitle: TextView = itemView.findViewById<TextView>(com.melnerex.universal.R.id.suggestion_title)
        val lin_sugImg: RecyclerView = itemView.findViewById<RecyclerView>(com.melnerex.universal.R.id.lin_sugImg)
        val submitTime: TextView = itemView.findViewById<TextView>(com.melnerex.universal.R.id.submitTime)
        val ReplyContent: TextView = itemView.findViewById<TextView>(com.melnerex.universal.R.id.ReplyContent)
        val ReplyTime: TextView = itemView.findViewById<TextView>(com.melnerex.universal.R.id.ReplyTime)
        val lin_reply: LinearLayout = itemView.findViewById<LinearLayout>(com.melnerex.universal.R.id.lin_reply)
        val divider: View = itemView.findViewById<View>(com.melnerex.universal.R.id.divider)
        val lin_replyImg: RecyclerView = itemView.findViewById<RecyclerView>(com.melnerex.universal.R.id.lin_replyImg)

    }
}
