/*
 * Wraps a single non-null advertisement id as a one-field immutable value.
 */
package com.melnerex.apiclient.apis.adcamp.models

data class ReportAdIsUsedReq(
    val advertisementId: Long
)
