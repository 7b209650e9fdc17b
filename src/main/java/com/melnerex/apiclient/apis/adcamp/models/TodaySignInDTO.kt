package com.melnerex.apiclient.apis.adcamp.models

/*
 * 签到信息
 */
data class TodaySignInDTO(
    val TodayIsSignIn: Boolean,
    val SignInDayCount: Int,
    val TomorrowSignInGold: Int,
    val TomorrowSignInCash: Double
)
