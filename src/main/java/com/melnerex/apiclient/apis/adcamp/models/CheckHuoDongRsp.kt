/*
 * Holds one nullable huoDongState string; data class supplies equality and copy.
 */
package com.melnerex.apiclient.apis.adcamp.models

data class CheckHuoDongRsp(
    val huoDongState: String?
)
