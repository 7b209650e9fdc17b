/*
 * Passes the caller the message list UserManager holds when the runnable runs; a null list arrives
 * as empty.
 */
package com.melnerex.desktop.data

import com.melnerex.apiclient.apis.adcamp.models.MessageDTO

class DataSnapshotRunnable(
    private val callback: (List<MessageDTO>) -> Unit
) : Runnable {

    override fun run() {
        callback(UserManager.instance.getMessageList().orEmpty())
    }
}
