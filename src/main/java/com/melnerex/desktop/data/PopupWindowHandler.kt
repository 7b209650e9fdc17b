/*
 * Forwards every popup window response unchanged to the wrapped callback, without checking
 * isSuccess or the payload.
 */
package com.melnerex.desktop.data

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.PopupWindowRsp

/**
 * @action  弹窗
 */

internal class PopupWindowHandler(
    private val callBack: (BaseRsp<PopupWindowRsp>) -> Unit
) : (BaseRsp<PopupWindowRsp>) -> Unit {
    override fun invoke(it: BaseRsp<PopupWindowRsp>) {
        callBack(it)
    }
}
