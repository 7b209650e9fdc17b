/*
 * Immutable value record of a prize id, a cumulative count and a received flag, compared by value.
 */
package com.melnerex.apiclient.apis.adcamp.models

data class UIExtraPrize(
  val id: Long,
  val cumulativeCount: Int,
  val isReceived: Boolean
)
