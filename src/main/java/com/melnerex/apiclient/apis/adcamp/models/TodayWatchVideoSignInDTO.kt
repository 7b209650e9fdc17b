package com.melnerex.apiclient.apis.adcamp.models

/**
 * Video sign-in status, with FutureSignInInfos listing upcoming sign-in entries.
 */
data class TodayWatchVideoSignInDTO(
    val TodayIsSignIn: Boolean,
    val SignInDayCount: Int,
    val FutureSignInInfos: List<com.melnerex.apiclient.apis.adcamp.models.FutureSignInInfo>
)
