/*
 * Wraps one reward float window. It builds a single timer, picks a content controller from the
 * runtime type of the data, and gives that controller the same timer. It exposes the timer's
 * elapsed time, pause, resume and listeners. Dismissing starts the controller and reports the
 * close to the callback.
 */
package com.melnerex.desktop.module.window.reward

import androidx.fragment.app.FragmentActivity

import com.melnerex.apiclient.apis.news.models.NewsArticleDetailsDTO
import com.melnerex.universal.extentions.registerLocalBroadcast

class FloatRewardPresenter(
    private val activity: FragmentActivity,
    private val data: Any,
    val callback: RewardReporter.ReportCallback,
    floatWindow: RewardFloatManager,
    val floatWindowId: String,
) {

    private val timer: RewardTimer = Timer(activity, callback, floatWindowId)

    init {
        // The float click broadcast is subscribed to but triggers no action
        activity.registerLocalBroadcast("ON_REWARD_FLOAT_CLICK") {
        }
    }

    /**
     * This must stay below the timer, because initializers run in declaration order. Any data of
     * another type gives null, so dismiss then only reports the close.
     */
    private val contentPresenter: RewardStarter? =
        when (data) {
            is NewsArticleDetailsDTO -> {
                NewsRewardControl(activity, data, callback, floatWindow, timer)
            }
            is RewardFloatManager.TimeRewardData -> {
                TimeRewardController(activity, data, callback, floatWindow, timer)
            }
            is RewardFloatManager.ShortVideoRewardData -> {
                ShortVideoRewardControl(activity, data, callback, floatWindow, timer)
            }
            else -> null
        }

    fun getElapsedTime() = timer.elapsedTime

    fun resume() = timer.resume()

    fun pause() = timer.pause()

    fun addListener(callback: RewardTimer.TimerListener) {
        timer.addListener(callback)
    }

    private var dismissed = false
    val isDismissed: Boolean get() = dismissed

    fun dismiss() {
        // Repeated calls do nothing, so start and onAdClosed run at most once for each presenter.
        if (dismissed) return
        dismissed = true
        contentPresenter?.start()
        callback.onAdClosed(floatWindowId)
    }
}
