/*
 * Holds a single non-null Int notReadCount as one immutable value.
 */
package com.melnerex.apiclient.apis.adcamp.models

data class FeelBackNotReadCountRsp(
    val notReadCount:Int
)
