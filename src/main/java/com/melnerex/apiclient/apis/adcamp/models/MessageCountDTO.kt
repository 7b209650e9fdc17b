/*
 * Immutable holder of three Int message counts; no check ties the total to the others.
 */
package com.melnerex.apiclient.apis.adcamp.models

data class MessageCountDTO(
    val allMessageCount: Int,
    val systemMessageCount: Int,
    val activityMessageCount: Int
)
