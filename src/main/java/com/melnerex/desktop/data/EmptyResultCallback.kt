/*
 * A shared callback that accepts any response and does nothing with it.
 */
package com.melnerex.desktop.data

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp

object EmptyResultCallback : (BaseRsp<Any>) -> Unit {

    override fun invoke(rsp: BaseRsp<Any>) {
    }
}
