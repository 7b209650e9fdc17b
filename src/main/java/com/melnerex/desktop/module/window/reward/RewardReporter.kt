/*
 * Defines callbacks for a reward flow's timer, ad and reward events, each tagged with an id. Every
 * method has an empty default body, so implementers override only the events they need.
 */
package com.melnerex.desktop.module.window.reward

interface RewardReporter {
    interface ReportCallback {

        /**
         * progress is an Int here, while RewardTimer listeners get Float values.
         */
        fun onTimerProgress(progress:Int,id:String) {

        }

        fun onRewardGranted(id: String) {

        }

        fun onTimerFinish(id: String ) {

        }
        fun onAdLoaded(id: String) {

        }

        fun onAdFailed(id: String) {

        }

        fun onAdClicked(id: String) {

        }
        fun onAdClosed(id: String) {

        }
        fun onTimerStart(id: String) {

        }
        fun onTimerStop(id: String) {

        }
        fun onTimerResume(id: String) {

        }
        fun onTimerPause(id: String) {

        }

        fun onRewardFinished(id: String) {

        }

        fun onRewardReceived(price: Int, id: String) {

        }
    }
}
