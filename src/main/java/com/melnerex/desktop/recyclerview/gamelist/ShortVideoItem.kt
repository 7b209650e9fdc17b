/*
 * Binds short-video rows in a RecyclerView and runs the actions tapped on them. bindData keeps the
 * holder and progress bar, then bindRow tags the holder, attaches the actionMap click listeners,
 * fills the title, thumbnail, preload task and inform button, and reads the collect state from the
 * local database. Each click listener first points viewHolder, progressBar and videoRow at its own
 * row, so every action works on the tapped row's views and data. A visible progress bar marks a
 * running download, and isBusy uses it to turn away the download and wallpaper actions.
 */
package com.melnerex.desktop.recyclerview.gamelist

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Observable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnerex.apiclient.apis.collies.models.req.InformAdultLimitReq
import com.melnerex.apiclient.apis.collies.models.rsp.ShortVideoRowBean
import com.melnerex.desktop.R
import com.melnerex.desktop.app.AppDataBase
import com.melnerex.desktop.data.ApiManager
import com.melnerex.desktop.data.GlobalSettingStore
import com.melnerex.desktop.data.shortvideo.ShortVideoEntity
import com.melnerex.desktop.service.VideoWallpaper
import com.melnerex.universal.aspect.annotations.Debounce
import com.melnerex.universal.bus.LiveEventBus
import com.melnerex.universal.cache.PreloadManager
import com.melnerex.universal.extentions.loge
import com.melnerex.universal.extentions.mock
import com.melnerex.universal.extentions.observeIO
import com.melnerex.universal.extentions.setMD5
import com.melnerex.universal.extentions.subscribeIO
import com.melnerex.universal.extentions.toast
import com.melnerex.universal.manager.ActivityStackManager
import com.melnerex.universal.net.Downloader
import com.melnerex.universal.recyclerview.holder.CommonViewHolder
import com.melnerex.universal.recyclerview.item.base.BaseItem
import com.melnerex.universal.widget.component.TikTokView
import com.melnerex.universal.widget.progressbar.ProgressBarView

/** 短视频列表Item（RecyclerView） */
class ShortVideoItem : BaseItem {

    /**
     * Set only by the click listeners in bindActions, just before an action runs, so actions read
     * the row that was tapped.
     */
    private var videoRow: ShortVideoRowBean? = null
    var viewHolder: CommonViewHolder? = null
        private set
    var progressBar: ProgressBarView? = null
        private set

    // Action 点击映射表
    private val actionMap: Map<Int, () -> Unit> = mapOf(
        R.id.ll_download to { download2() },
        R.id.ll_collect to { toggleCollect() },
        R.id.ll_set_call to { setCall() },
        R.id.ll_set_wallpaper to { setWallpaper() },
        R.id.tv_interactive_advertising to { showInteractiveAd() },
        R.id.ll_inform to { inform() }
    )

    /**
     * Only download2 and setWallpaper call this. Collect and inform run even while a download is
     * in progress.
     */
    private fun isBusy(): Boolean {
        if (progressBar?.visibility == View.VISIBLE) {
            toast("稍后再试")
            return true
        }
        return false
    }

    /**
     * A non-http path from resolveVideoPath is treated as a local file and copied to the path for
     * this URL. A null or http result is downloaded into "/wallpaper" instead. If the local path
     * already equals the target, only a toast is shown.
     */
    private fun download2() {
        if (isBusy()) return
        val row = data as? ShortVideoItem ?: return
        val videoUrl = row.videoRow!!.url
        val localPath = VideoWallpaper.resolveVideoPath(videoUrl)

        // A null result, or a path that starts with "http", falls through to the network download
        // in the else branch.
        if (localPath != null && !localPath.startsWith("http")) {
            val target = VideoWallpaper.getFilePathForUrl(videoUrl)
            if (localPath != target) {
                VideoWallpaper.copyFileWithCallback(localPath, target) { success ->
                    if (success) toast("下载成功") else toast("下载失败")
                }
            } else {
                toast("已在本地")
            }
        } else {
            // Showing the bar also makes isBusy() refuse other actions for as long as this
            // download runs.
            // The bar of the tapped row, which the callbacks below keep if another row is tapped
            val bar = progressBar!!
            bar.visibility = View.VISIBLE
            // The file name is the MD5 of the URL plus ".mp4", so the same URL always maps to the
            // same file name.
            Downloader.getInstance().download(
                videoUrl, "/wallpaper", videoUrl.setMD5() + ".mp4",
                object : Downloader.OnDownloadListener {
                    override fun onDownloadSuccess() {
                        // Hiding the bar ends the busy state, so isBusy accepts actions again.
                        bar.visibility = View.INVISIBLE
                        toast("下载成功")
                    }

                    override fun onDownloading(progress: Int) {
                        bar.setProgress(progress)
                    }

                    override fun onDownloadFailed(exception: Exception) {
                        // The bar is hidden on failure too; otherwise isBusy would block every
                        // later download and wallpaper tap on this item.
                        bar.visibility = View.INVISIBLE
                        toast("下载失败")
                        loge(exception)
                    }
                }
            )
        }
    }

    private fun setWallpaper() {
        if (!isBusy()) {
            mock("wallpaper_set")
            // Returns with no message when no row has been tapped yet.
            val row = videoRow ?: return
            VideoWallpaper.downloadAndApply(row.url, ActivityStackManager.getApplication(), progressBar!!)
        }
    }

    /**
     * An entity that is already collected is kept and only its flag is cleared. Any other case
     * inserts a full entity with isCollection and isShow set to true. The icon and label change
     * before the database write, on the thread that handled the click.
     */
    private fun toggleCollect() {
        mock("wallpaper_collect")
        val dao = AppDataBase.getInstance().getShortVideoDao()
        val existing = dao.getById(videoRow!!.id)

        if (existing != null && existing.isCollection) {
            viewHolder?.getView<ImageView>(R.id.iv_collect)?.setImageResource(R.drawable.icon_no_favorite)
            viewHolder?.getView<TextView>(R.id.tv_collect)?.text = "收藏"
            AppDataBase.getInstance().getShortVideoDao().updateCollection(false, videoRow!!.id)
        } else {
            viewHolder?.getView<ImageView>(R.id.iv_collect)?.setImageResource(R.drawable.icon_my_favorite)
            viewHolder?.getView<TextView>(R.id.tv_collect)?.text = "已收藏"
            AppDataBase.getInstance().getShortVideoDao().insert(ShortVideoEntity().apply {
                id = videoRow!!.id
                title = videoRow!!.title
                coverImg = videoRow!!.coverImg
                url = videoRow!!.url
                height = videoRow!!.height
                width = videoRow!!.width
                bitRate = videoRow!!.bitRate
                duration = videoRow!!.duration
                capacity = videoRow!!.capacity
                isCollection = true
                isShow = true
            })
        }
    }

    private fun setCall() {
    }

    private fun showInteractiveAd() {
    }

    @Debounce(800)
    private fun inform() {
        val row = videoRow ?: return
        // doOnError logs the failure, then onErrorResumeNext turns it into false, so the
        // subscriber shows the failure toast instead of reaching its error handler.
        ApiManager.apiService.informAdultLimit(InformAdultLimitReq(row.id))
            .observeIO()
            .doOnError {
                loge(it)
            }
            .onErrorResumeNext(Observable.just(false))
            .subscribeIO()
            .subscribe({ success ->
                if (success) {
                    toast("举报成功！")
                    // Hiding the button stops the same row from being reported again until it is
                    // bound again.
                    viewHolder?.getView<View>(R.id.ll_inform)?.visibility = View.GONE
                } else {
                    toast("举报失败！")
                }
            }, { loge(it) })
    }

    companion object {
        /**
         * Called on every bind because a recycled view may still show the icon and label of the
         * row it held before. Collected maps to the filled icon, anything else to the empty one.
         */
        fun updateCollectState(viewHolder: CommonViewHolder, data: ShortVideoRowBean) {
            val existing = AppDataBase.getInstance().getShortVideoDao().getById(data.id)
            if (existing != null && existing.isCollection) {
                viewHolder.getView<ImageView>(R.id.iv_collect)?.setImageResource(R.drawable.icon_my_favorite)
                viewHolder.getView<TextView>(R.id.tv_collect)?.text = "已收藏"
            } else {
                viewHolder.getView<ImageView>(R.id.iv_collect)?.setImageResource(R.drawable.icon_no_favorite)
                viewHolder.getView<TextView>(R.id.tv_collect)?.text = "收藏"
            }
        }
    }

    override fun getId(realData: Any?): Long {
        // Beans use their server id. Any other value falls back to hashCode, and Kotlin's nullable
        // hashCode gives 0 for null, so a null item gets id 0.
        return if (realData is ShortVideoRowBean) realData.id else realData.hashCode().toLong()
    }

    override fun bindData(
        adapter: RecyclerView.Adapter<*>,
        holder: CommonViewHolder,
        data: Any?,
        position: Int,
        source: List<BaseItem>,
        payloads: List<Any>
    ) {
        // With null data nothing is updated, and the holder and bar from an earlier bind stay in
        // place.
        data ?: return
        // The holder and progress bar are kept for the click actions, which set them again to the
        // views of the tapped row before running.
        viewHolder = holder
        // After this, bindData always points viewHolder at the most recently bound holder, which
        // may not be the row the user taps later.
        holder.itemView.isClickable = true
        progressBar = holder.getView(R.id.round_progressbar)

        // Data of any other type only refreshes the holder and progress bar; no content or
        // listeners are bound.
        if (data is ShortVideoRowBean) {
            bindRow(holder, data, position)
        }
    }

    private fun bindRow(holder: CommonViewHolder, row: ShortVideoRowBean, position: Int) {
        // Stores the bean on the holder under this key for code that reads the tag back.
        holder.setTag("short_video_row_bean", row)
        bindActions(holder, row, position)
        bindContent(holder, row, position)
        updateCollectState(holder, row)
    }

    private fun bindActions(holder: CommonViewHolder, row: ShortVideoRowBean, position: Int) {
        for ((viewId, action) in actionMap) {
            holder.getView<View>(viewId)?.setOnClickListener {
                // Each listener captures its own holder and row at bind time. Setting the shared
                // fields here moves them from the last-bound row to the tapped one.
                viewHolder = holder
                progressBar = holder.getView(R.id.round_progressbar)
                videoRow = row
                action()
            }
        }
    }

    private fun bindContent(holder: CommonViewHolder, row: ShortVideoRowBean, position: Int) {
        holder.getView<TextView>(R.id.tv_video_title)?.text = row.title

        // The preload task is keyed by URL and list position.
        PreloadManager.getInstance(holder.itemView.context).addPreloadTask(row.url, position)

        holder.getView<TikTokView>(R.id.v_tik_tok)?.apply {
            videoRow = row
            findViewById<ImageView>(R.id.iv_thumb)?.let { thumb ->
                Glide.with(thumb.context).load(row.coverImg).apply(buildRequestOptions()).into(thumb)
            }
            // Only the row at position 0 posts this event, so listeners on "play_current_video"
            // can start playback when the first row appears.
            if (position == 0) {
                LiveEventBus.get().with("play_current_video", Boolean::class.javaObjectType).post(true)
            }
        }

        // 举报在非年龄限制下显示
        holder.getView<View>(R.id.ll_inform)?.apply {
            // The cached settings must exist by now. Example: with isInformer true and
            // isAdultLimit false the button is shown; if isAdultLimit is true it is hidden.
            val gsBean = GlobalSettingStore.getCachedSetting()!!
            if (gsBean.isInformer && !row.isAdultLimit) {
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }
    }

    /**
     * centerCrop fills the thumbnail view, and dontAnimate shows the image without Glide's
     * transition.
     */
    private fun buildRequestOptions(): RequestOptions {
        return RequestOptions()
            .centerCrop()
            .dontAnimate()
    }

    override fun layout(position: Int, data: Any?, source: List<BaseItem>): Int {
        // Every position and data type uses the same layout.
        return R.layout.item_short_video
    }
}
