/*
 * Response body returning a single nullable withdraw signal string.
 */
package com.melnerex.apiclient.apis.adcamp.models

data class SetWeChatAccountInfoRsp(
    val withdrawSignal: String?
)
