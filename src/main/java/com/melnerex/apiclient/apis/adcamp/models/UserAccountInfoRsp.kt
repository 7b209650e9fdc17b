package com.melnerex.apiclient.apis.adcamp.models

/**
 * Money amounts are Double while gold coin amounts are Long whole counts.
 */
data class UserAccountInfoRsp(
  val UserId: Long,
  val UserBalance: Double,
  val TotalAmount: Double,
  val MissionAmount: Double,
  val ToCardAmount: Double,
  val UserGoldCoinBalance: Long,
  val TotalGoldCoinAmount: Long
)
