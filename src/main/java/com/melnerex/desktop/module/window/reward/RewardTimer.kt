/*
 * Describes a pausable, scalable timer whose listeners get progress, a first tick and a finish,
 * all keyed by id. Interceptors can veto ticks, and the companion turns tick counts into units.
 */
package com.melnerex.desktop.module.window.reward

interface RewardTimer {
    interface TimerListener {
        fun onProgress(progress: Float, total: Float, scale: Float, id: String) {

        }

        fun onTick(total: Float, scale: Float, id: String) {

        }

        fun onFinishProgress(progress: Float, total: Float, scale: Float, id: String) {

        }

        fun onFinish(total: Float, scale: Float, id: String) {

        }
    }

    fun addInterceptor(interceptor: (Long) -> Boolean): (Long) -> Boolean

    fun start()
    fun resume()

    fun pause()

    fun setScale(scale: Float)

    fun setElapsedSeconds(seconds: Float)
    fun addListener(customCallback: TimerListener)

    fun stop()

    fun isRunning(): Boolean
    companion object Converter {
        fun toUnits(elapsed: Float): Float {
            // There are 40 ticks per unit, so 80 ticks become 2.
            return elapsed / 40F
        }
    }

    val isFinished: Boolean
    val elapsedTime: Long
}
