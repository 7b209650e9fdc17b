/*
 * Unwraps a successful job center list response for the callback and ignores failures.
 */
package com.melnerex.desktop.data

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.GetJobCenterList

internal class JobCenterListHandler(
    private val success: (GetJobCenterList) -> Unit
) : (BaseRsp<GetJobCenterList>) -> Unit {
    override fun invoke(it: BaseRsp<GetJobCenterList>) {
        if (it.isSuccess) {
            // The cast throws if busParam is null.
            success(it.busParam as GetJobCenterList)
        }
    }
}
