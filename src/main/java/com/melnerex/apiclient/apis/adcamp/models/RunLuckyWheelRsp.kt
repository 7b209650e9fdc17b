/*
 * Bundles prize category strings, horserace lamp and extra prize lists, an activity description
 * and a user state, compared by value.
 */
package com.melnerex.apiclient.apis.adcamp.models

data class RunLuckyWheelRsp(
    val prizeCatetories: List<String>,
    val horseraceLamps: List<HorseraceLamp>,
    val extraPrizes: List<UIExtraPrize>,

    val activityDesc: ActivityDesc,

    val userState: UserState
)
