/*
 * Holds two non-null integers, nextScore and taskInterval, as one immutable value.
 */
package com.melnerex.apiclient.apis.adcamp.models

data class ReportScoreRsp(
    val nextScore:Int,
    val taskInterval:Int
)
