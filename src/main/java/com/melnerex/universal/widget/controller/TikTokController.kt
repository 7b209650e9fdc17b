package com.melnerex.universal.widget.controller

import android.content.Context
import com.dueeeke.videoplayer.controller.BaseVideoController

/**
 * The controller of the full-screen short videos: no controls of its own, only the TikTokView of
 * the item that plays, added as a private component.
 */
class TikTokController(context: Context) : BaseVideoController(context)
