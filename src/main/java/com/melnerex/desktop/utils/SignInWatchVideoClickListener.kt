/*
 * On a click debounced with 800, cancels the dialog and calls mock with an event key. It then
 * shows VideoAdHelper's reward dialog and passes its three flags, shouldReward, changedDay and
 * success, unchanged and in order to the callback.
 */
package com.melnerex.desktop.utils

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.melnerex.universal.aspect.annotations.Debounce
import com.melnerex.universal.extentions.mock

internal class SignInWatchVideoClickListener(private val dialog: AlertDialog, private val callback : (Boolean, Boolean, Boolean) -> Unit): View.OnClickListener{

    @Debounce(800)
    override fun onClick(v: View) {
        dialog.cancel()

        mock("watch_video_double_reward_sign_in")


        VideoAdHelper.showRewardDialog{
                shouldReward, changedDay, success->
            callback(shouldReward, changedDay, success)
        }
    }


}
