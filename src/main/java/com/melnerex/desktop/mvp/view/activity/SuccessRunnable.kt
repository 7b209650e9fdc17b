/*
 * Runnable that completes the given single subject with true when run.
 */
package com.melnerex.desktop.mvp.view.activity

import io.reactivex.subjects.SingleSubject

class SuccessRunnable(private val subject: SingleSubject<Boolean>): Runnable {
    override fun run() {
        subject.onSuccess(true)
    }
}
