/*
 * Logs each Throwable it receives, so it can serve as an RxJava error callback.
 */
package com.melnerex.desktop.mvp.presenter.shortvideo

import io.reactivex.functions.Consumer
import com.melnerex.universal.extentions.loge

internal class LogErrorConsumer : Consumer<Throwable> {

    companion object {
        /**
         * Shared instance; the class holds no state.
         */
        val instance = LogErrorConsumer()
    }

    @Throws(Exception::class)
    override fun accept(t: Throwable) {
        logError(t)
    }

    fun logError(t: Throwable) {
        t.loge()
    }
}
