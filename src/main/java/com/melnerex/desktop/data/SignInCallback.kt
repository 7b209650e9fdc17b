/*
 * Calls back with the sign-in payload only on success, and only when busParam really is a
 * SignInRsp; otherwise nothing is called.
 */
package com.melnerex.desktop.data

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.SignInRsp

class SignInCallback(
    private val success: (SignInRsp) -> Unit
) : (BaseRsp<SignInRsp>) -> Unit {

    override fun invoke(rsp: BaseRsp<SignInRsp>) {
        if (rsp.isSuccess) {
            (rsp.busParam as? SignInRsp)?.let(success)
        }
    }
}
