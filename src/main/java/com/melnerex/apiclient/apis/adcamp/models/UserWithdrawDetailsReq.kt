/*
 * Wraps one non-null withdrawId that picks which withdrawal's details to ask for.
 */
package com.melnerex.apiclient.apis.adcamp.models

data class UserWithdrawDetailsReq(
        val withdrawId: Long
)
