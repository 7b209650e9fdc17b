/*
 * Serves as an IControlComponent of the dueeeke video player. The controller hands it a
 * ControlWrapper through attach, and for each play state it is told about, it shows the cover or
 * the play sign. A tap anywhere on the view goes through the wrapper to toggle playback.
 */
package com.melnerex.universal.widget.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.dueeeke.videoplayer.controller.ControlWrapper
import com.dueeeke.videoplayer.controller.IControlComponent
import com.dueeeke.videoplayer.player.VideoView
import com.melnerex.universal.R

/**
 * The cover and play sign over a full-screen short video: the cover shows until the video plays,
 * the play sign while it is paused, and a tap pauses or resumes it.
 */
class TikTokView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), IControlComponent {

    private val thumb: ImageView
    private val play: ImageView
    private var controlWrapper: ControlWrapper? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_tiktok_controller, this, true)
        thumb = findViewById(R.id.iv_thumb)
        play = findViewById(R.id.iv_play)
        // controlWrapper stays null until attach runs, so a tap before then does nothing.
        setOnClickListener { controlWrapper?.togglePlay() }
    }

    override fun attach(controlWrapper: ControlWrapper) {
        this.controlWrapper = controlWrapper
    }

    override fun getView(): View = this

    override fun onPlayStateChanged(playState: Int) {
        when (playState) {
            VideoView.STATE_IDLE -> {
                thumb.visibility = View.VISIBLE
                play.visibility = View.GONE
            }
            VideoView.STATE_PLAYING -> {
                thumb.visibility = View.GONE
                play.visibility = View.GONE
            }
            VideoView.STATE_PAUSED -> {
                thumb.visibility = View.GONE
                play.visibility = View.VISIBLE
            }
            // Prepared only hides the cover and leaves the play sign as it was; states not listed
            // change neither view.
            VideoView.STATE_PREPARED -> thumb.visibility = View.GONE
        }
    }
}
