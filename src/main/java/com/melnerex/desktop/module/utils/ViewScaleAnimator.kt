/*
 * Swaps two views with scale animations. scaleView grows in while translateView shrinks out, and
 * after 1600 ms the roles reverse and the callback fires with true. Both animations scale about
 * the view's centre over 500 ms and keep their end state through fillAfter.
 */
package com.melnerex.desktop.module.utils

import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation

class ViewScaleAnimator {
    companion object {
        fun playSequence(
            scaleView: View,
            translateView: View,
            callback: (Boolean) -> Unit
        ) {
            scaleView.visibility = View.VISIBLE
            animateIn(scaleView)
            animateOut(translateView)
            // The delay is posted on scaleView, so the swap runs on that view's handler. The 500
            // ms grow has long finished by 1600 ms.
            scaleView.postDelayed(
                ScaleAnimationRunnable(
                    translateView,
                    scaleView,
                    callback
                ), 1600L
            )
        }

        private fun animateIn(view: View) {
            val animation = ScaleAnimation(
                0.0f, 1.0f,
                0.0f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
            )
            animation.duration = 500L
            animation.repeatCount = 0
            animation.fillAfter = true
            view.startAnimation(animation)
        }

        private fun animateOut(view: View) {
            val animation = ScaleAnimation(
                1.0f, 0.0f,
                1.0f, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
            )
            animation.duration = 500L
            animation.repeatCount = 0
            animation.fillAfter = true
            view.startAnimation(animation)
        }

        private class ScaleAnimationRunnable(
            private val translateView: View,
            private val scaleView: View,
            private val callback: (Boolean) -> Unit
        ) : Runnable {
            override fun run() {
                // translateView is made visible before it grows, because the earlier shrink left
                // it at zero scale through fillAfter. The callback is always passed true.
                translateView.visibility = View.VISIBLE
                animateIn(translateView)
                animateOut(scaleView)
                callback(true)
            }
        }
    }
}
