/*
 * Single nullable phoneNumber, without the smsCode carried by BandingPhoneNumberReq.
 */
package com.melnerex.apiclient.apis.adcamp.models

data class BandingPhoneNumberV2Req (


    val phoneNumber: kotlin.String?

)
