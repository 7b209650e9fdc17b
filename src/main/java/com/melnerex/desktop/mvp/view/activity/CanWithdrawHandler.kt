/*
 * Callback for the can-withdraw check: when allowed it hands off to WithdrawalListHandler, which
 * completes the shared subject later, and otherwise it completes the subject with false at once.
 */
package com.melnerex.desktop.mvp.view.activity

import android.view.LayoutInflater
import com.melnerex.apiclient.apis.adcamp.models.CheckUserCanWithdrawalRsp
import com.melnerex.desktop.data.UserManager
import io.reactivex.subjects.SingleSubject

/**
 * Loads the withdrawal list when the user is allowed to withdraw.
 */
class CanWithdrawHandler(
    val withdrawActivity: WithdrawActivity,
    val inflater: LayoutInflater,
    val subject: SingleSubject<Boolean>
) : (CheckUserCanWithdrawalRsp) -> Unit {
    /**
     * Read by WithdrawalListHandler to reach the activity.
     */
    val activity: WithdrawActivity
        get() = withdrawActivity

    override fun invoke(it: CheckUserCanWithdrawalRsp) {
        if (it.canWithdrawal) {
            UserManager.fetchActivityWithdrawalList(WithdrawalListHandler(this))
        } else {
            subject.onSuccess(false)
        }
    }
}
