package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BandingPhoneNumberReq
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BandingPhoneNumberCoroutine (
    private val req: BandingPhoneNumberReq
)  {
    /**
     * Runs the call on the IO dispatcher; a missing body, such as on a non-2xx
     * status, throws NullPointerException.
     */
    suspend operator fun invoke() = withContext(Dispatchers.IO) { AccountApi.accountService.bandingPhoneNumber(req).execute().body()!! }
}
