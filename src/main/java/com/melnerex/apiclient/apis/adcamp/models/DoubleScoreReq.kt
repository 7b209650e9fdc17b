/*
 * Immutable request holding a single integer score, with value-based equality.
 */
package com.melnerex.apiclient.apis.adcamp.models

data class DoubleScoreReq(val score: Int)
