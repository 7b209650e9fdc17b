/*
 * Counts 25 ms ticks, 40 per unit of scale, and reports progress to RewardTimer listeners and
 * start, stop, pause and resume to a ReportCallback. start() launches a loop that, on each tick
 * every interceptor allows, advances the count and notifies listeners through suspendOnMain until
 * it reaches 40 × scale. pause and resume only flip running, which an interceptor reads. The
 * activity lifecycle calls pause, resume (only if it was running), stop and release.
 */
package com.melnerex.desktop.module.window.reward

import androidx.lifecycle.DefaultLifecycleObserver
import com.melnerex.universal.extentions.launchBackground
import com.melnerex.universal.extentions.runOnUiThread
import com.melnerex.universal.extentions.suspendOnMain
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * 间隔25毫秒
 * */
class Timer(
    val activity: androidx.fragment.app.FragmentActivity,
    val callBack: RewardReporter.ReportCallback,
    val id:String
) : DefaultLifecycleObserver, RewardTimer {
    @Volatile
    private var destroyed: Boolean = false
    /**
     * This list starts with a check of running, so while paused no tick is counted; added
     * interceptors can only block more ticks.
     */
    private val interceptors by lazy { arrayListOf<((Long) -> Boolean)>({ running }) }
    private var disposable: Disposable? = null
    private var job:Job?=null
    @Volatile
    private var running: Boolean = false
    override val isFinished: Boolean
        get() = finished
    @Volatile
    override var elapsedTime: Long = 0
        private set
    private var scale: Float = 0F
    private val listeners: ArrayList<RewardTimer.TimerListener> by lazy { arrayListOf<RewardTimer.TimerListener>() }

    @Volatile
    private var elapsedSeconds: Int = 0


    override fun addInterceptor(interceptor: (Long) -> Boolean): (Long) -> Boolean {
        interceptors.also {
            it.add(interceptor)
        }
        return interceptor
    }
    @Volatile
    private var finished: Boolean = false

    init {
        runOnUiThread {
            activity.lifecycle.addObserver(this)
        }
    }

    override fun setScale(scale: Float) {
        this.scale = scale
    }

    override fun setElapsedSeconds(seconds: Float) {
        elapsedSeconds = seconds.toInt()
    }

    /**
     *  进度通知
     * */
    private fun notifyProgress(progress: Float, total: Float, scale: Float) {
        listeners.forEach {
            it.onProgress(progress, total, scale, id)
        }
    }

    /**
     *  进度通知
     * */
    private fun notifyTick() {
        listeners.forEach {
            it.onTick(total = 40F * scale, scale = scale, id = id)
        }
    }

    /**
     *  进度通知
     * */
    private fun notifyFinish() {
        // The count has ended, so isRunning() is false until the next start.
        running = false
        listeners.forEach {
            it.onFinish(40F * scale, scale, id)
        }
        // Clearing finished lets the next start() send onTick again, and resume() does nothing
        // until then.
        finished = false

    }

    private fun release() {
        listeners.forEach {
            // Sends each listener the count reached so far, before all listeners and interceptors
            // are dropped.
            it.onFinishProgress(
                progress = 1F * elapsedSeconds,
                total = 40F * scale,
                scale = scale,
                id = id
            )
        }
        listeners.clear()
        interceptors.clear()
        job?.cancel()
    }

    private fun startCountdown():Job {
        finished = false
        var time: Long = 0
        var isEnd=false
        return launchBackground {
            while (!destroyed && isActive && !isEnd) {
                delay((1000 / 40).toLong())
                // time advances even on vetoed ticks, so interceptors see every loop pass, not
                // just the counted ones.
                time += 25
                // a tick only counts when every interceptor lets it through
                if (!interceptors.all { it.invoke(time) }) {
                    continue
                }
                if (!finished) {
                    suspendOnMain { notifyTick() }
                    finished = true
                }
                elapsedTime += 1000 / 40
                elapsedSeconds++
                if (40F * scale > elapsedSeconds) {
                    suspendOnMain {
                        notifyProgress(progress = 1F * elapsedSeconds, total = 40F * scale, scale = scale)
                    }
                } else {
                    suspendOnMain { notifyFinish() }
                    isEnd=true
                }
            }
        }
    }

    override fun isRunning(): Boolean = running

    override fun stop() {
        running = false
        disposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
        job?.let {
            if (it.isActive) {
                it.cancel()
            }
        }
        callBack
            .onTimerStop(id)
    }

    override fun start() {
        running = true
        disposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
        job?.let {
            if (it.isActive) {
                it.cancel()
            }
        }
        // Any earlier job is cancelled first, so a restart does not leave a second loop counting.
        this.job=startCountdown()
        callBack
            .onTimerStart(id)
    }


    override fun resume() {
        if(!isFinished){
            return
        }
        running = true
        callBack.onTimerResume(id)
    }

    override fun pause() {
        running = false
        callBack.onTimerPause(id)
    }

    private var resumeOnPause: Boolean = false
    override fun addListener(callback: RewardTimer.TimerListener) {
        if (listeners.contains(callback)) {
            return
        }
        listeners.add(callback)
    }

    override fun onResume(owner: androidx.lifecycle.LifecycleOwner) {
        if (resumeOnPause) {
            resume()
        }
    }

    override fun onPause(owner: androidx.lifecycle.LifecycleOwner) {
        // Remembers whether the timer was counting, so onResume resumes it only if it was running.
        resumeOnPause = running
        pause()
    }

    override fun onDestroy(owner: androidx.lifecycle.LifecycleOwner) {
        destroyed = true
        stop()
        release()
    }
}
