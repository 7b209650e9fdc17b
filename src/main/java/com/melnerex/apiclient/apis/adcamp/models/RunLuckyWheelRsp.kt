package com.melnerex.apiclient.apis.adcamp.models

/**
 * Every list is non-null; an empty response must still carry empty lists.
 */
data class RunLuckyWheelRsp(
    val PrizeCatetories: List<String>,
    val HorseraceLamps: List<HorseraceLamp>,
    val ExtraPrizes: List<UIExtraPrize>,

    val ActivityDesc: ActivityDesc,

    val UserState: UserState
)
