/*
 * Carries one nullable userId string as the request value for this check.
 */
package com.melnerex.apiclient.apis.adcamp.models

data class CheckMintegralCallBackReq(
    val userId: String?
)
