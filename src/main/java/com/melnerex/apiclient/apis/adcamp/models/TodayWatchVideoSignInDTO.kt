/*
 * Holds today's sign-in flag, the sign-in day count and FutureSignInInfo entries.
 */
package com.melnerex.apiclient.apis.adcamp.models

data class TodayWatchVideoSignInDTO(
    val todayIsSignIn: Boolean,
    val signInDayCount: Int,
    val futureSignInInfos: List<com.melnerex.apiclient.apis.adcamp.models.FutureSignInInfo>
)
