/*
 * Passes a sign-in payload to success only when the response succeeded and carried a non-null
 * payload; otherwise nothing is called.
 */
package com.melnerex.desktop.data

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.SignInRsp

internal class SignInSuccessHandler(val success: (SignInRsp) -> Unit) : (BaseRsp<SignInRsp>) -> Unit {
    override fun invoke(it: BaseRsp<SignInRsp>) {
        if (it.isSuccess && it.busParam != null)
            success(it.busParam as SignInRsp)
    }
}
