/*
 * Immutable pair of phoneNumber and smsCode strings, both nullable.
 */
package com.melnerex.apiclient.apis.adcamp.models

data class BandingPhoneNumberReq (


    val phoneNumber: kotlin.String?,


    val smsCode: kotlin.String?

)
