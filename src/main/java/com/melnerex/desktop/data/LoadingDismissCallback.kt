/*
 * Closes a loading dialog when a request finishes, then reports whether the request succeeded as a
 * Boolean.
 */
package com.melnerex.desktop.data

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.universal.widget.LoadDialogView

class LoadingDismissCallback(
    private val loadingDialog: LoadDialogView,
    private val callback: (Boolean) -> Unit
) : (BaseRsp<Any>) -> Unit {

    override fun invoke(rsp: BaseRsp<Any>) {
        // The dialog is cancelled first and on both outcomes, so a failed request also closes it.
        loadingDialog.cancel()
        if (rsp.isSuccess) {
            callback(true)
        } else {
            callback(false)
        }
    }
}
