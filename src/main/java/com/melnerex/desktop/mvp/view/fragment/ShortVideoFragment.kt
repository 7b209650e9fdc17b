/*
 * Shows a vertically paged list of short videos and plays one shared VideoView inside whichever
 * row is snapped to the centre. setupView, addListener and setupPlayer run once from
 * onViewCreated, in that order. When scrolling settles on a new adapter position, the scroll
 * listener stores that row's holder and startCurrentVideo moves the player there: it releases it,
 * detaches it, points it at the preloaded URL of the row's bean and inserts it into the row.
 * Visibility callbacks pause or resume that player and hide or show the reward float. Subclasses
 * supply only the list presenter, and two of them carry their start bean in the fragment
 * arguments.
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
import com.melnerex.desktop.module.window.reward.RewardFloatManager
import com.melnerex.desktop.mvp.model.enums.WallpaperTab
import com.melnerex.desktop.mvp.presenter.shortvideo.GridShortVideoListPresenter
import com.melnerex.desktop.mvp.presenter.shortvideo.GeneralShortVideoListPresenter
import com.melnerex.desktop.mvp.presenter.shortvideo.StorageShortVideoListPresenter
import com.melnerex.desktop.recyclerview.gamelist.ShortVideoItem
import com.melnerex.universal.bus.LiveEventBus
import com.melnerex.universal.cache.PreloadManager
import com.melnerex.universal.recyclerview.holder.CommonViewHolder
import com.melnerex.universal.utils.Utils
import com.melnerex.universal.widget.component.TikTokView
import com.melnerex.universal.widget.controller.TikTokController
import com.melnerex.universal.widget.render.TikTokRenderViewFactory

abstract class ShortVideoFragment : ListFragment() {
    private lateinit var llManager: LinearLayoutManager
    private lateinit var snapHelper: PagerSnapHelper
    /**
     * The single player reused for every row; it stays null until setupPlayer runs, so the `?.`
     * calls before that do nothing.
     */
    private var videoView: VideoView<AbstractPlayer>? = null
    private lateinit var tikTokController: TikTokController
    /**
     * Starts at -1 so the first idle snap, even on position 0, counts as a change and starts
     * playback.
     */
    private var currentPosition = -1
    /**
     * Holder of the row that now hosts the player; startCurrentVideo falls back to the snap view
     * while it is null.
     */
    private var currentHolder: CommonViewHolder? = null
    /**
     * Id passed to RewardFloatManager whenever the reward float is shown or hidden.
     */
    private var shortVideoRewardId: Long = 0

    override fun createControl(): ListControl? = createPresenter()

    override fun shouldAddFlag() = false

    abstract fun createPresenter(): ListControl

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    /**
     * Besides resuming playback, re-applies the collect state of the bean tagged on the current
     * row; the cast throws if that tag holds any other type.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        videoView?.resume()
        currentHolder?.getTag<Any>("short_video_row_bean")?.let { saveDataAble ->
            val data = saveDataAble as ShortVideoRowBean
            ShortVideoItem.updateCollectState(currentHolder!!, data)
        }
        RewardFloatManager.showReward(shortVideoRewardId)
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
        videoView?.pause()
        RewardFloatManager.hideReward(shortVideoRewardId)
    }

    /**
     * Being hidden only hides the reward float; showing it again is left to onSupportVisible.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            RewardFloatManager.hideReward(shortVideoRewardId)
        }
    }

    /**
     * Releases the player and drops every pending preload so no download outlives the fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        videoView?.release()
        PreloadManager.getInstance(activity).removeAllPreloadTask()
    }

    /**
     * Inserts a record only when none exists for the bean's id, with isCollection false and isShow
     * true; an existing record, including its collect flag, is left unchanged.
     */
    private fun updateIsShow(bean: ShortVideoRowBean) {
        val shortVideoEntity = AppDataBase.getInstance().shortVideoDao.getById(bean.id)
        if (shortVideoEntity == null) {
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
                isCollection = false
                isShow = true
            }
            AppDataBase.getInstance().shortVideoDao.insert(item)
        }
    }

    private fun startCurrentVideo(){
        videoView?.apply {
            // Stops the previous stream before the player is given a new URL.
            release()
            val view: View = this
            // A View can have only one parent, so it must leave the old row before addView below;
            // otherwise addView throws.
            Utils.removeViewFormParent(view)
            // Covers calls made before any scroll has settled, such as the bus event on the first
            // page.
            if (currentHolder == null){
                val snapView: View? = snapHelper.findSnapView(llManager)
                snapView?.let {
                    currentHolder =
                        requireView().findViewById<RecyclerView>(R.id.recycler).getChildViewHolder(snapView) as CommonViewHolder
                }
            }
            currentHolder?.let { holder ->
                val data =
                    holder.getTag<Any>("short_video_row_bean") as ShortVideoRowBean? ?: return@let
                setUrl(
                    PreloadManager.getInstance(this@ShortVideoFragment.activity).getPlayUrl(data.url)
                )
                updateIsShow(data)
                val item = holder.getView<TikTokView>(R.id.v_tik_tok)
                // Hands the row's TikTokView to the controller so that view reacts to this player.
                item?.let { tikTokController.addControlComponent(it, true) }
                val tempView = holder.getView<FrameLayout>(R.id.fl_content)
                // Index 0 puts the video behind the other children of fl_content.
                tempView?.addView(view, 0)
                start()
            }
        }
    }

    private fun init() {
        // setupView must run first: it attaches the snap helper and layout manager that the scroll
        // listener and startCurrentVideo read.
        setupView()
        addListener()
        setupPlayer()
    }

    private fun setupView(){
        // The snap helper keeps exactly one row centred per fling, which gives page-by-page
        // paging.
        snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(requireView().findViewById<RecyclerView>(R.id.recycler))
        llManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.recycler).layoutManager = llManager
        requireView().findViewById<RecyclerView>(R.id.recycler).adapter = adapter
        setRecyclerButtonLinkerEnable(false)
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
    }

    private fun setupPlayer(){
        videoView = VideoView<AbstractPlayer>(requireActivity())
        videoView?.setRenderViewFactory(TikTokRenderViewFactory.create())
        // Looping keeps the current row replaying until the user scrolls away.
        videoView?.setLooping(true)
        tikTokController = TikTokController(requireActivity())
        videoView?.setVideoController(tikTokController)
        videoView?.addOnStateChangeListener(object : VideoView.OnStateChangeListener {
            override fun onPlayerStateChanged(playerState: Int) {

            }

            override fun onPlayStateChanged(playState: Int) {
                when (playState) {
                    VideoView.STATE_PLAYING -> {
                        // Playback can reach PLAYING after the fragment has left the screen, for
                        // example when preparing ends late, so it is paused at once.
                        if (!isSupportVisible) {
                            videoView?.pause()
                        }
                    }
                }
            }
        })
    }

    private fun addListener(){
        // Clears the Glide request on each recycled row's cover so a late image load cannot land
        // in a reused view.
        requireView().findViewById<RecyclerView>(R.id.recycler).setRecyclerListener {
            val ivCover: ImageView? = it.itemView.findViewById(R.id.iv_cover)
            if (ivCover != null) {
                Glide.with(requireContext()).clear(ivCover)
            }
        }

        requireView().findViewById<RecyclerView>(R.id.recycler).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

            }

            /**
             * 监听滚动到了屏幕中间的current View
             */
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                when (newState) {
                    // Acting only once the list is idle means the snap has settled, so the centred
                    // row is final.
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        val snapView: View? = snapHelper.findSnapView(llManager)
                        if (snapView != null){
                            //获取到屏幕中间的item 的 ViewHolder
                            val position = recyclerView.getChildAdapterPosition(snapView)
                            // NO_POSITION occurs when the snapped view is being removed or the
                            // adapter is changing, so no row can be chosen.
                            if (position == RecyclerView.NO_POSITION) {
                                return
                            }
                            // A drag that snaps back to the same row leaves playback running
                            // instead of reloading it.
                            if (currentPosition != position) {
                                currentHolder = recyclerView.getChildViewHolder(snapView) as CommonViewHolder
                                startCurrentVideo()
                            }
                            currentPosition = position

                        }
                    }
                }
            }
        })



        LiveEventBus.get()
            .with("play_current_video", Boolean::class.javaObjectType)
            .observe(
                this,
                Observer {
                    if (it == true) {
                        if (isSupportVisible) {
                            startCurrentVideo()
                        }
                    }
                },
            )
    }

    class GeneralShortVideoFragment : ShortVideoFragment() {
        /**
         * Needs no start values, so it has no arguments to restore.
         */
        override fun createPresenter(): ListControl = GeneralShortVideoListPresenter(this)
    }

    // The start values travel in the arguments, so the system can make the fragment again when
    // it restores the activity.
    class GridShortVideoFragment() : ShortVideoFragment() {
        constructor(startBean: ShortVideoRowBean, type: Int) : this() {
            // With the no-argument constructor the arguments stay null, and requireArguments in
            // createPresenter then throws.
            arguments = Bundle().apply { putParcelable("start_bean", startBean); putInt("type", type) }
        }

        override fun createPresenter(): ListControl = GridShortVideoListPresenter(this,
            requireArguments().getParcelable("start_bean")!!, requireArguments().getInt("type"))
    }

    class StorageShortVideoFragment() : ShortVideoFragment() {
        /**
         * The WallpaperTab is stored as Serializable and cast back to WallpaperTab in
         * createPresenter.
         */
        constructor(startBean: ShortVideoRowBean, storageType: WallpaperTab) : this() {
            arguments = Bundle().apply { putParcelable("start_bean", startBean); putSerializable("storage_type", storageType) }
        }

        override fun createPresenter(): ListControl = StorageShortVideoListPresenter(this,
            requireArguments().getParcelable("start_bean")!!, requireArguments().getSerializable("storage_type") as WallpaperTab)
    }

    companion object {
        /**
         * Returns the base type, so callers never depend on the concrete subclass.
         */
        fun createGrid(startBean: ShortVideoRowBean, type: Int): ShortVideoFragment {
            return GridShortVideoFragment(startBean, type)
        }

        fun createStorage(
            startBean: ShortVideoRowBean,
            storageType: WallpaperTab,
        ): ShortVideoFragment {
            return StorageShortVideoFragment(startBean, storageType)
        }
    }
}
