package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BandingPhoneNumberReq

class BandingPhoneNumberCoroutine (
    private val req: BandingPhoneNumberReq
)  {
    /**
     * Runs the call synchronously on the current thread; a missing body, such as on a non-2xx
     * status, throws NullPointerException.
     */
    suspend operator fun invoke() = AccountApi.accountService.bandingPhoneNumber(req).execute().body()!!
}
