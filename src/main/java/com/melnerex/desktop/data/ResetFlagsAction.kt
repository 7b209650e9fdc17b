/*
 * Marks login as pending and the account as not synced in UserManager.
 */
package com.melnerex.desktop.data

object ResetFlagsAction : () -> Unit {

    override fun invoke() {
        UserManager.instance.setPendingLogin(true)
        UserManager.instance.setAccountSynced(false)
    }
}
