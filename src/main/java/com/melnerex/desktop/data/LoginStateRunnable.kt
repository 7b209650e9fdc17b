/*
 * Tells the callback whether UserManager currently holds account info.
 */
package com.melnerex.desktop.data

internal class LoginStateRunnable(
    private val callback: (Boolean) -> Unit
) : Runnable {
    override fun run() {
        callback(UserManager.instance.getUserAccountInfo() != null)
    }
}
