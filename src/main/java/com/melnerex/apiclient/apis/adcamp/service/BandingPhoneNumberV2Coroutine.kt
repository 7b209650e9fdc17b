package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BandingPhoneNumberV2Req

class BandingPhoneNumberV2Coroutine (
    private val req: BandingPhoneNumberV2Req
)  {
    /**
     * Synchronous execute; a null body, such as on an error status, throws NullPointerException.
     */
    suspend operator fun invoke() = AccountApi.accountService.bandingPhoneNumberV2(req).execute().body()!!
}
