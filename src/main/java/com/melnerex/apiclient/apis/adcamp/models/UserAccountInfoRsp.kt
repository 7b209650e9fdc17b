/*
 * Immutable value record of a user id, five Double amounts including the balance, and two Long
 * gold-coin figures.
 */
package com.melnerex.apiclient.apis.adcamp.models

data class UserAccountInfoRsp(
  val userId: Long,
  val userBalance: Double,
  val totalAmount: Double,
  val missionAmount: Double,
  val toCardAmount: Double,
  val userGoldCoinBalance: Long,
  val totalGoldCoinAmount: Long
)
