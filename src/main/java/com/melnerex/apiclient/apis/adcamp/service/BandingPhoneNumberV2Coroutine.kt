package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BandingPhoneNumberV2Req
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BandingPhoneNumberV2Coroutine (
    private val req: BandingPhoneNumberV2Req
)  {
    /**
     * Runs execute() on the IO dispatcher; a null body, such as on an error status, throws
     * NullPointerException.
     */
    suspend operator fun invoke() = withContext(Dispatchers.IO) { AccountApi.accountService.bandingPhoneNumberV2(req).execute().body()!! }
}
