/*
 * Request data holder carrying a single phone number, which may be null.
 */
package com.melnerex.apiclient.apis.adcamp.models

data class GetSmsReq(
    /**
     * 手机号
     */
    val phoneNumber: String?,

)
