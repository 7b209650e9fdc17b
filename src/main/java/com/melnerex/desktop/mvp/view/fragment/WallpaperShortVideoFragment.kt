/*
 * Shows wallpaper short videos as a vertical list that pages one row at a time, with a single
 * player that moves into whichever row has snapped into place. When scrolling stops on a new row,
 * that row's holder becomes current and startCurrentVideo releases the player and detaches it from
 * its old parent. It then gives the player a URL for the row's stored ShortVideoRowBean, inserts
 * it into the row's content frame and starts it. Visibility callbacks pause and resume the same
 * player, and each started video is recorded in the local database if it is not already there.
 */
package com.melnerex.desktop.mvp.view.fragment

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dueeeke.videoplayer.player.AbstractPlayer
import com.dueeeke.videoplayer.player.VideoView
import com.melnerex.apiclient.apis.collies.models.rsp.ShortVideoRowBean
import com.melnerex.desktop.R
import com.melnerex.desktop.app.AppDataBase
import com.melnerex.desktop.data.shortvideo.ShortVideoEntity
import com.melnerex.desktop.module.channel.common.list.ListControl
import com.melnerex.desktop.module.channel.common.list.ListFragment
import com.melnerex.desktop.mvp.presenter.shortvideo.GeneralShortVideoListPresenter
import com.melnerex.desktop.recyclerview.gamelist.ShortVideoItem
import com.melnerex.universal.bus.LiveEventBus
import com.melnerex.universal.cache.PreloadManager
import com.melnerex.universal.recyclerview.holder.CommonViewHolder
import com.melnerex.universal.utils.Utils
import com.melnerex.universal.widget.component.TikTokView
import com.melnerex.universal.widget.controller.TikTokController
import com.melnerex.universal.widget.render.TikTokRenderViewFactory

/**
 * Description: 壁纸小视频
 */
class WallpaperShortVideoFragment : ListFragment() {

    /**
     * One player shared by every row; null until setupPlayer runs, then reattached on each switch
     * rather than recreated.
     */
    private var videoView: VideoView<AbstractPlayer>? = null

    private lateinit var snapHelper: PagerSnapHelper

    private lateinit var llManager: LinearLayoutManager

    /**
     * Adapter position of the row last found snapped when scrolling stopped; -1 means none yet, so
     * the first settle always starts playback.
     */
    private var currentPosition = -1

    private lateinit var tikTokController: TikTokController

    /**
     * Row currently hosting the player, also refreshed for collect state when the fragment becomes
     * visible again.
     */
    private var currentHolder: CommonViewHolder? = null

    override fun createControl(): ListControl? {
        return GeneralShortVideoListPresenter(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        videoView?.resume()
        // Holders carry their bean under the "short_video_row_bean" tag; without it nothing is
        // refreshed.
        currentHolder?.getTag<Any>("short_video_row_bean")?.let {
            val rowBean = it as ShortVideoRowBean
            ShortVideoItem.updateCollectState(currentHolder!!, rowBean)
        }
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
        videoView?.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        videoView?.release()
        PreloadManager.getInstance(activity).removeAllPreloadTask()
    }

    /**
     * setupView must run first because snapHelper and llManager are lateinit and the scroll
     * listener reads them.
     */
    private fun init() {
        setupView()
        addListener()
        setupPlayer()
    }

    private fun setupView() {
        snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(requireView().findViewById<RecyclerView>(R.id.recycler))
        llManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.recycler).layoutManager = llManager
        requireView().findViewById<RecyclerView>(R.id.recycler).adapter = adapter
        setRecyclerButtonLinkerEnable(false)
    }

    private fun setupPlayer() {
        videoView = VideoView(activity!!)
        videoView?.setRenderViewFactory(TikTokRenderViewFactory.create())
        // Looping keeps a clip replaying until the user swipes to another row.
        videoView?.setLooping(true)

        tikTokController = TikTokController(activity!!)
        videoView?.setVideoController(tikTokController)
        videoView?.addOnStateChangeListener(object : VideoView.OnStateChangeListener {
            override fun onPlayStateChanged(playState: Int) {
                // If playback begins while the fragment is hidden, it is paused as soon as the
                // player reports playing.
                if (playState == VideoView.STATE_PLAYING) {
                    if (!isSupportVisible) {
                        videoView?.pause()
                    }
                }
            }

            override fun onPlayerStateChanged(playerState: Int) {}
        })
    }

    private fun addListener() {
        // Clears the Glide request on a recycled row's cover so a reused view does not receive an
        // old image; rows without iv_cover are skipped.
        requireView().findViewById<RecyclerView>(R.id.recycler).setRecyclerListener { `it` ->
            val ivCover = `it`.itemView.findViewById<ImageView>(R.id.iv_cover)
            ivCover ?: return@setRecyclerListener
            Glide.with(context!!).clear(ivCover)
        }

        requireView().findViewById<RecyclerView>(R.id.recycler).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        val snapView = snapHelper.findSnapView(llManager) ?: return
                        val position = recyclerView.getChildAdapterPosition(snapView)
                        // -1 means the snapped view is not bound to an adapter item, so the settle
                        // is ignored. For example, settling on row 3 after row 2 moves the player;
                        // settling on row 3 again does nothing.
                        if (position == -1) return
                        if (currentPosition != position) {
                            currentHolder = recyclerView.getChildViewHolder(snapView) as CommonViewHolder
                            startCurrentVideo()
                        }
                        currentPosition = position
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

            }
        })

        //播放当前视频
        LiveEventBus.get().with("play_current_video", Boolean::class.javaObjectType)
            .observe(this, Observer {
                // Ignored unless the value is true and the fragment is visible.
                if (it == true && isSupportVisible) startCurrentVideo()
            })
    }

    private fun startCurrentVideo() {
        videoView?.let {
            // The view must leave its old parent before addView below, since Android throws when
            // adding a view that already has a parent.
            it.release()
            Utils.removeViewFormParent(it)
            // If playback is requested before any scroll has settled, the current row is taken
            // from the snapped view instead.
            if (currentHolder == null) {
                val snapView = snapHelper.findSnapView(llManager)
                snapView?.apply {
                    currentHolder = requireView().findViewById<RecyclerView>(R.id.recycler).getChildViewHolder(this) as CommonViewHolder
                }
            }

            currentHolder?.let { viewHolder ->
                val rowBean = viewHolder.getTag<Any>("short_video_row_bean") as ShortVideoRowBean? ?: return
                it.setUrl(PreloadManager.getInstance(activity).getPlayUrl(rowBean.url))
                updateIsShow(rowBean)

                (viewHolder.getView(R.id.v_tik_tok) as TikTokView?)?.let { tikTokView ->
                    tikTokController.addControlComponent(tikTokView, true)
                }

                //将视频内容view添加到列表视频容器
                val containerView = viewHolder.getView(R.id.fl_content) as FrameLayout?
                containerView?.addView(it, 0)

                it.start()
            }
        }
    }

    /**
     * Inserts only when no record with this id exists, so an existing record, including its
     * collection flag, is left unchanged. The query and insert run on the caller's thread.
     */
    private fun updateIsShow(bean: ShortVideoRowBean) {
        AppDataBase.getInstance().shortVideoDao.apply {
            if (this.getById(bean.id) == null) {
                val item = ShortVideoEntity().apply {
                    id = bean.id
                    title = bean.title
                    coverImg = bean.coverImg
                    url = bean.url
                    height = bean.height
                    width = bean.width
                    bitRate = bean.bitRate
                    duration = bean.duration
                    capacity = bean.capacity
                    // New records start uncollected and marked as shown.
                    isCollection = false
                    isShow = true
                }
                AppDataBase.getInstance().shortVideoDao.insert(item)
            }
        }
    }

    override fun shouldAddFlag(): Boolean {
        return false
    }
}
