package com.melnerex.apiclient.apis.adcamp.models

/*
 * 签到信息
 */
data class TodaySignInDTO(
    val todayIsSignIn: Boolean,
    val signInDayCount: Int,
    val tomorrowSignInGold: Int,
    val tomorrowSignInCash: Double
)
