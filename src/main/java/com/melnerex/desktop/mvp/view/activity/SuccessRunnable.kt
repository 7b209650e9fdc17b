package com.melnerex.desktop.mvp.view.activity

class SuccessRunnable(private val subject: c.a.j.b_2<Boolean>): Runnable {
    override fun run() {
        // Resolves the subject with true every time it runs, whatever the state.
        subject.onSuccess(true)
    }
}
