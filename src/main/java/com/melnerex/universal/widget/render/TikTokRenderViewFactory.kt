/*
 * Gives the player a render view that wraps a TextureRenderView and passes calls through to it,
 * adding a scale step after each layout or size change. crop needs both the video size and the
 * laid-out view size, so it runs from both places and returns early until all are known.
 */
package com.melnerex.universal.widget.render

import android.content.Context
import android.view.View
import com.dueeeke.videoplayer.player.AbstractPlayer
import com.dueeeke.videoplayer.render.IRenderView
import com.dueeeke.videoplayer.render.RenderViewFactory
import com.dueeeke.videoplayer.render.TextureRenderView

/**
 * Renders a video to fill the screen: a portrait video is scaled up and cropped, a landscape one
 * keeps its aspect ratio.
 */
class TikTokRenderViewFactory : RenderViewFactory() {
    companion object {
        fun create(): TikTokRenderViewFactory = TikTokRenderViewFactory()
    }

    override fun createRenderView(context: Context): IRenderView = TikTokRenderView(TextureRenderView(context))

    private class TikTokRenderView(private val proxy: TextureRenderView) : IRenderView {
        private var videoWidth = 0
        private var videoHeight = 0

        init {
            proxy.addOnLayoutChangeListener { v, _, _, _, _, _, _, _, _ -> crop(v) }
        }

        override fun attachToPlayer(player: AbstractPlayer) = proxy.attachToPlayer(player)

        override fun setVideoSize(videoWidth: Int, videoHeight: Int) {
            this.videoWidth = videoWidth
            this.videoHeight = videoHeight
            proxy.setVideoSize(videoWidth, videoHeight)
            crop(proxy)
        }

        /** The view is measured to fit the video; a portrait one is then scaled to cover its parent. */
        private fun crop(view: View) {
            val parent = view.parent as? View ?: return
            if (videoWidth <= 0 || view.width == 0 || view.height == 0) return
            val scale = if (videoHeight > videoWidth) {
                // Taking the larger ratio makes the view cover the parent in both directions, with
                // the excess reaching past the parent's edges. Example: a 1080 by 1920 view in a
                // 1080 by 2340 parent scales by 1.21875.
                maxOf(parent.width.toFloat() / view.width, parent.height.toFloat() / view.height)
            } else 1f
            view.scaleX = scale
            view.scaleY = scale
        }

        override fun getView(): View = proxy.view

        override fun release() = proxy.release()
    }
}
