/*
 * Callback that, when invoked, follows the submitProfileListener step chain to its activity and
 * refreshes the user info.
 */
package com.melnerex.desktop.mvp.view.activity

internal class FinishSaveCallback(private val submitProfileListener: SubmitProfileListener) : Function0<Unit> {

    override fun invoke() {
        submitProfileListener.stepFour.stepThree.stepTwo.stepTwoButton.activity.refreshUserInfo()
    }
}
